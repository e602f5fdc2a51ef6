/*
 * RecyclerView adapter for recharge and withdraw records. Each row shows the server's result text,
 * the amount with a yuan suffix and the time. Holders find their three text views once, and
 * binding copies the entry at that position.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.MoneyRecordBean;

import java.util.List;

/**
 * Recharge / withdraw record rows: result text, amount and time.
 */
public class MoneyRecordAdapter extends RecyclerView.Adapter<MoneyRecordAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is held, not copied, so changes to it show once the owner notifies the adapter.
     */
    private List<MoneyRecordBean.DataEntity> mList;

    public MoneyRecordAdapter(Context context, List<MoneyRecordBean.DataEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_money_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MoneyRecordBean.DataEntity data = mList.get(position);
        holder.mDesc.setText(data.getResp_desc());
        // The amount is shown as given with only a suffix added, so a jiage of 100.5 reads 100.5元.
        holder.mJiage.setText(data.getJiage() + "元");
        holder.mTime.setText(data.getTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mDesc, mJiage, mTime;

        ViewHolder(View itemView) {
            super(itemView);
            mDesc = (TextView) itemView.findViewById(R.id.txt_money_desc);
            mJiage = (TextView) itemView.findViewById(R.id.txt_money_jiage);
            mTime = (TextView) itemView.findViewById(R.id.txt_money_time);
        }
    }
}
