/*
 * Lists red packages in a RecyclerView, one investment-record row per package. Each row shows the
 * amount and what remains, the grant time, the validity range, and a status label colored by the
 * entry's Y code. onCreateViewHolder inflates the row, and the holder's constructor binds its
 * views. onBindViewHolder fills the views for a position and, when a listener is set, attaches a
 * click handler that reports the holder's current layout position.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.RedPackageBean;

import java.util.List;

public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.ViewHolder> {

    private Context mContext;
    private List<RedPackageBean.DataEntity> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public RedPackageAdapter(Context context, List<RedPackageBean.DataEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_investment_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The single-argument setTextSize takes scaled pixels (sp), so this is 20sp.
        holder.mStatus.setTextSize(20);
        holder.mTitle.setText(mList.get(position).getJiage() + " (剩余：" + mList.get(position).getShen() + ")");
        holder.mMoney.setText("赠送时间：" + mList.get(position).getTimeline());
        holder.mIncome.setText("有效期：" + mList.get(position).getStartime() + "--" + mList.get(position).getEndtime());
        // A code other than "1" to "4" matches no case, so a recycled holder keeps the previous
        // row's status text and color. A null code throws NullPointerException.
        switch (mList.get(position).getY()) {
            case "1":
                holder.mStatus.setText("有效");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case "2":
                holder.mStatus.setText("使用完");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                break;
            case "3":
                holder.mStatus.setText("过期");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                break;
            case "4":
                holder.mStatus.setText("未开始");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                break;
        }
        // The listener is read at bind time, so one set later only takes effect for rows bound
        // after that.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // moves made after binding.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * A static class that holds no reference to the adapter; its fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.investment_record_item_title)
        TextView mTitle;
        @Bind(R.id.investment_record_item_money)
        TextView mMoney;
        @Bind(R.id.investment_record_item_income)
        TextView mIncome;
        @Bind(R.id.investment_record_item_status)
        TextView mStatus;
        @Bind(R.id.tv_hong)
        TextView mTvHong;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int pos);
    }
}
