/*
 * RecyclerView adapter for invited users. Each row shows the invitee's phone number and
 * registration time exactly as sent. Holders find both text views once when created, and binding
 * copies the entry at that position.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.YaoqingListBean;

import java.util.List;

/**
 * Invitee rows: phone number and registration time.
 */
public class YaoqingAdapter extends RecyclerView.Adapter<YaoqingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list is held by reference. The adapter never changes it and sees the caller's changes
     * after a notify.
     */
    private List<YaoqingListBean.DataEntity> mList;

    public YaoqingAdapter(Context context, List<YaoqingListBean.DataEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_yaoqing, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both fields are set as plain text, and a null value leaves the view empty.
        holder.mTel.setText(mList.get(position).getTel());
        holder.mTime.setText(mList.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTel, mTime;

        ViewHolder(View itemView) {
            super(itemView);
            mTel = (TextView) itemView.findViewById(R.id.txt_yaoqing_tel);
            mTime = (TextView) itemView.findViewById(R.id.txt_yaoqing_time);
        }
    }
}
