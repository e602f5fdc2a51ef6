/*
 * Shows investment records as RecyclerView rows inflated from item_investment_record, one row per
 * InvestRecordBean.Data. onBindViewHolder writes the title and benjin, sets a status from audit
 * and time, and shows income either as lixi alone or as lixi plus the hong red packet. A listener
 * set through setOnItemClickLitener makes whole rows clickable when they are bound.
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
import com.tortelin.havemoney.bean.InvestRecordBean;

import java.math.BigDecimal;
import java.util.List;

public class InvestmentRecordAdapter extends RecyclerView.Adapter<InvestmentRecordAdapter.ViewHolder> {

    private Context mContext;
    private List<InvestRecordBean.Data> mList;

    /**
     * This is read only during binding, so rows bound before it is set get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public InvestmentRecordAdapter(Context context, List<InvestRecordBean.Data> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_investment_record,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTitle.setText(mList.get(position).getTitle());
        holder.mMoney.setText("本金：" + mList.get(position).getBenjin() + "元");
        // When audit is "0", time "0" shows a large fundraising label; otherwise the status shows
        // getDay in small black text. audit "1" shows repaid. Any other audit value leaves the
        // status as a recycled row last had it, and a null audit or time throws.
        if (mList.get(position).getAudit().equals("0")) {
            if (mList.get(position).getTime().equals("0")) {
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryLittle));
                // setTextSize with one argument uses scaled pixels, so 20 and 14 here are sp
                // values.
                holder.mStatus.setTextSize(20);
                holder.mStatus.setText("募集中");
            } else {
                holder.mStatus.setText(mList.get(position).getDay());
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                holder.mStatus.setTextSize(14);
            }
        } else if (mList.get(position).getAudit().equals("1")) {
            holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryLittle));
            holder.mStatus.setTextSize(20);
            holder.mStatus.setText("已还款");
        }

        // hong "0" means no red packet: its label is hidden and income is lixi shown as received,
        // with no parsing.
        if (mList.get(position).getHong().equals("0")) {
            holder.mTvHong.setVisibility(View.GONE);
            holder.mIncome.setText("累计收益：" + mList.get(position).getLixi() + "元");
        } else {
            holder.mTvHong.setVisibility(View.VISIBLE);
            holder.mTvHong.setText("（红包" + mList.get(position).getHong() + "元）");
            // Summed as decimals, so "12.34" plus "5" gives exactly 17.34, whatever the size. Text
            // that is not a number throws.
            BigDecimal income = new BigDecimal(mList.get(position).getLixi()).add(new BigDecimal(mList.get(position).getHong()));
            // Rounded half-up to two decimals. For example, lixi "12.345" plus hong "5" gives
            // 17.345, shown as "17.35".
            holder.mIncome.setText("累计收益：" + income.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        }

        if (mOnItemClickLitener != null) {
            // The whole row is the click target here. The position is read when the click happens,
            // so it matches the row after list changes.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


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

    /**
     * Receives the clicked row's itemView and its layout position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
