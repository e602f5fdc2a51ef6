/*
 * RecyclerView adapter for upcoming products. Each row shows the title and formats yield, term,
 * price and sale start with fixed labels and units. A tap on the row goes to one listener set from
 * outside. Holders find their five text views once, and binding fills them from the entry at that
 * position.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.ProductNoticeBean;

import java.util.List;

/**
 * Upcoming product rows: title, yield, term, amount and start time; a tap reports the position.
 */
public class ProductNoticeAdapter extends RecyclerView.Adapter<ProductNoticeAdapter.ViewHolder> {
    private Context mContext;
    private List<ProductNoticeBean.Data> mList;
    /**
     * This is null until setOnItemClickLitener is called.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public ProductNoticeAdapter(Context context, List<ProductNoticeBean.Data> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProductNoticeBean.Data data = mList.get(position);
        holder.mTitle.setText(data.getTitle());
        // Values go in unchanged between the labels: a shouyi of 8.5, a qixian of 90 and a jiage
        // of 1000 show as 年化8.5%, 90天 and 1000元.
        holder.mShouyi.setText("年化" + data.getShouyi() + "%");
        holder.mQixian.setText(data.getQixian() + "天");
        holder.mJiage.setText(data.getJiage() + "元");
        holder.mStartime.setText("开售时间：" + data.getStartime());
        // This is set anew on each bind. getLayoutPosition reads the row's place when the tap
        // happens, and without a listener the tap does nothing.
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
        TextView mTitle, mShouyi, mQixian, mJiage, mStartime;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.txt_notice_title);
            mShouyi = (TextView) itemView.findViewById(R.id.txt_notice_shouyi);
            mQixian = (TextView) itemView.findViewById(R.id.txt_notice_qixian);
            mJiage = (TextView) itemView.findViewById(R.id.txt_notice_jiage);
            mStartime = (TextView) itemView.findViewById(R.id.txt_notice_startime);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
