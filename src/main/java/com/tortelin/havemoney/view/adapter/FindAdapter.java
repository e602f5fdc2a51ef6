/*
 * RecyclerView adapter for news entries. Each row shows a title and a time, and a tap on the whole
 * row is passed to one listener set from outside. The reported position is read when the tap
 * happens, not when the row was bound.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.FindListBean;

import java.util.List;

/**
 * News rows: title and time; a tap reports the row's position.
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {
    private Context mContext;
    private List<FindListBean.Data> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public FindAdapter(Context context, List<FindListBean.Data> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mTime.setText(mList.get(position).getTime());
        // A new listener is set on each bind. It reads getLayoutPosition at tap time, so rows that
        // have moved since binding still report where they are now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setOnItemClickLitener has been called.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle, mTime;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_find_title);
            mTime = (TextView) itemView.findViewById(R.id.txt_find_time);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
