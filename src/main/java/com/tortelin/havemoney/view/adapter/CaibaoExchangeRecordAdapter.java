/*
 * RecyclerView adapter for exchange records. Each row shows the item title, the spent amount as a
 * negative figure with a caibao suffix, and the time text as given. Holders look up their three
 * text views once when created, and binding copies the fields of the entry at that position.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.CaibaoExchangeRecordBean;

import java.util.List;

/**
 * Exchange record rows: item, caibao spent and time.
 */
public class CaibaoExchangeRecordAdapter extends RecyclerView.Adapter<CaibaoExchangeRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<CaibaoExchangeRecordBean.Data> mList;

    public CaibaoExchangeRecordAdapter(Context context, List<CaibaoExchangeRecordBean.Data> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_caibao_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CaibaoExchangeRecordBean.Data data = mList.get(position);
        holder.mTitle.setText(data.getTitle());
        // The minus sign is added here, so a num of 30 shows as -30财宝.
        holder.mNum.setText("-" + data.getNum() + "财宝");
        holder.mTime.setText(data.getTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mNum, mTime;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_record_title);
            mNum = (TextView) itemView.findViewById(R.id.txt_record_num);
            mTime = (TextView) itemView.findViewById(R.id.txt_record_time);
        }
    }
}
