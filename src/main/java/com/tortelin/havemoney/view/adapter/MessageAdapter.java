/*
 * RecyclerView adapter for the message list. Each row shows a title, a time and a read or unread
 * label, and a tap on the row goes to one listener set from outside. setData swaps the backing
 * list without refreshing, so the owner triggers the redraw. The position reported on a tap is
 * read from the holder at that moment.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.MsgListBean;

import java.util.List;

/**
 * Message rows: title, time and read state (state "1" is read); a tap reports the row's position.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context mContext;
    private List<MsgListBean.Data> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public MessageAdapter(Context context, List<MsgListBean.Data> list) {
        mContext = context;
        mList = list;
    }

    /**
     * This only replaces the reference. Rows already on screen keep their old content until a
     * notify call rebinds them, and getItemCount reads the new list from then on.
     */
    public void setData(List<MsgListBean.Data> list) {
        this.mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MsgListBean.Data data = mList.get(position);
        holder.mTitle.setText(data.getTitle());
        holder.mTime.setText(data.getTime());
        // Only the exact string "1" counts as read. Any other value, null included, is shown as
        // unread in the primary colour.
        if ("1".equals(data.getState())) {
            holder.mState.setText("已读");
            holder.mState.setTextColor(mContext.getResources().getColor(R.color.colorHint));
        } else {
            holder.mState.setText("未读");
            holder.mState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
        // Rebinding replaces the listener, and getLayoutPosition gives the row's current place at
        // tap time. Without a listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        TextView mTitle, mTime, mState;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_msg_title);
            mTime = (TextView) itemView.findViewById(R.id.txt_msg_time);
            mState = (TextView) itemView.findViewById(R.id.txt_msg_state);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
