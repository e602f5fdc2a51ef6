/*
 * Shows financial products as RecyclerView rows, one row per DataEntity in the list given to the
 * constructor, each inflated from item_money_mng. The type passed at construction sets the same
 * status text and background on every row's button. onBindViewHolder fills in the title, buyer
 * count, shouyi, qixian and sale percentage from the entry at its position, then picks one of
 * three styles: new-user red packet, activity red packet or plain. A listener set with
 * setOnItemClickLitener is wired to the status button, and getItemCount reads the list's current
 * size.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.FinancialProductListBean;

import java.util.List;

public class FinancialProductAdapter extends RecyclerView.Adapter<FinancialProductAdapter.ViewHolder> {

    private Context mContext;
    private List<FinancialProductListBean.DataEntity> mList;
    /**
     * Values 1, 2 and 3 map to the labels sold out, repaying and completed. Any other value leaves
     * the button's text and background as they already were, including whatever an earlier bind of
     * a recycled row set.
     */
    private int mType;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The listener is only attached inside onBindViewHolder, so it reaches rows bound after this
     * call and not rows already on screen.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public FinancialProductAdapter(Context context, int type, List<FinancialProductListBean.DataEntity> mList) {
        this.mContext = context;
        this.mType = type;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so the layout params resolve against the list, while attachToRoot
        // is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_money_mng, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        switch (mType) {
            case 1:
                holder.btnStatus.setText("已售罄");
                holder.btnStatus.setBackgroundResource(R.drawable.btn_gray_round);
                holder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            case 2:
                holder.btnStatus.setText("还款中");
                holder.btnStatus.setBackgroundResource(R.drawable.btn_little_round);
                holder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            case 3:
                holder.btnStatus.setText("已完成");
                holder.btnStatus.setBackgroundResource(R.drawable.btn_gray_round);
                holder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
        }

        //隐藏分割线
        holder.viewLine.setVisibility(View.GONE);

        //设置标题
        holder.txtTitle.setText(mList.get(position).getTitle());
        //设置投资人数
        holder.txtBuyNum.setText("已有" + mList.get(position).getMai() + "人购买");
        //设置颜色
        SpannableStringBuilder style = new SpannableStringBuilder(holder.txtBuyNum.getText());
        // The colour span starts at index 2, just after the two-character prefix, and spans the
        // length of getMai. For example, mai "35" gives "已有35人购买", and characters 2 to 4 ("35")
        // take colorPrimary.
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(
                        R.color.colorPrimary)), 2, 2 + mList.get(position).getMai().length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.txtBuyNum.setText(style);
        //设置收益率
        holder.txtShouyi.setText(mList.get(position).getShouyi());
        //设置期限
        holder.txtDay.setText(mList.get(position).getQixian() + "天");
        //设置控件点击事件
        if (mOnItemClickLitener != null) {
            // A new listener is set on each bind. It reads getLayoutPosition when clicked, not the
            // captured position, so the index stays correct after items move. It passes the row's
            // itemView even though the tap lands on the button.
            holder.btnStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

        //设置进度条
        int percent = mList.get(position).getMaibai();
        // getMaibai is used directly as the progress value and as the label. For example, 40 gives
        // a bar at 40 and the text "40%".
        holder.myProgressBar.setProgress(percent);
        holder.tcPercentage.setText(percent + "%");

        // The new-user style applies when flag or h equals "1" and xiane is above zero, and it
        // takes precedence over huodong. A null flag, h or huodong throws here because equals is
        // called on it.
        if ((mList.get(position).getFlag().equals("1")
                || mList.get(position).getH().equals("1"))
                && mList.get(position).getXiane() > 0) {
            holder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHomeTextBule));
            holder.txtDay.setBackgroundResource(R.drawable.home_list_blue_shape);
            holder.llRedPackage.setVisibility(View.VISIBLE);
            holder.tvRedPackage.setText("新手红包");
            holder.imgHong.setImageResource(R.mipmap.ic_new_hong);
        } else if (mList.get(position).getHuodong().equals("1")) {
            holder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHomeTextBule));
            holder.txtDay.setBackgroundResource(R.drawable.home_list_blue_shape);
            holder.llRedPackage.setVisibility(View.VISIBLE);
            holder.tvRedPackage.setText("活动红包");
            holder.imgHong.setImageResource(R.mipmap.ic_red_package);
        } else {
            // This branch resets the size, colour, background, packet visibility and text that the
            // other two branches change, so a recycled row does not keep a red-packet look.
            holder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            holder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHint));
            holder.txtDay.setBackgroundResource(R.color.color_hei_8);
            holder.llRedPackage.setVisibility(View.GONE);
            holder.tvRedPackage.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_title)
        TextView txtTitle;
        @Bind(R.id.txt_day)
        TextView txtDay;
        @Bind(R.id.tv_red_package)
        TextView tvRedPackage;
        @Bind(R.id.txt_buy_num)
        TextView txtBuyNum;
        @Bind(R.id.txt_shouyi)
        TextView txtShouyi;
        @Bind(R.id.view_line)
        View viewLine;
        @Bind(R.id.btn_status)
        Button btnStatus;
        @Bind(R.id.myProgressBar)
        ProgressBar myProgressBar;
        @Bind(R.id.tc_percentage)
        TextView tcPercentage;
        @Bind(R.id.ll_red_package)
        LinearLayout llRedPackage;
        @Bind(R.id.img_hong)
        ImageView imgHong;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position passed is the holder's layout position at the moment of the click.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
