/*
 * Fills the rows of a ListView with product entries and passes taps on each row's status button to
 * a listener. getView reuses a row's ViewHolder through the view tag and writes the yield, title,
 * term and a highlighted buyer count into it. It picks the button's label and background from the
 * ListView's id, shows a rounded progress percentage, and picks a red-package badge from the list
 * id and the entry's flags. The holder remembers the position it last showed, so its click handler
 * reports the current item even after the row has been recycled.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.HomeBean;

import java.util.List;

public class MoneyMngAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Set through setOnItemClickLitener and read only by ViewHolder.onClick when a status button
     * is tapped.
     */
    private OnItemClickLiteners mOnClickListener;
    private List<HomeBean.Data.ProlistEntity> mList;
    /**
     * The id of this ListView selects the button style and the badge rules in getView, and the
     * ListView itself is the view passed to the listener on a click.
     */
    private ListView mListView;

    public MoneyMngAdapter(Context context, ListView listView, List<HomeBean.Data.ProlistEntity> list) {
        mContext = context;
        this.mListView = listView;
        this.mList = list;
    }

    public void setOnItemClickLitener(OnItemClickLiteners mOnItemClickLitener) {
        this.mOnClickListener = mOnItemClickLitener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names whatever item sits at that index at the
        // time.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row inflates the layout, binds its holder once and makes the holder the button's
        // click listener; a recycled row gets all of that back from its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_money_mng, null);

            viewHolder = new ViewHolder(convertView);
            // Because the holder is the listener, a button click goes through ViewHolder.onClick,
            // which reads the mPosition that is set at the end of each getView call.
            viewHolder.btnStatus.setOnClickListener(viewHolder);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtShouyi.setText(mList.get(position).getShouyi());
        viewHolder.txtTitle.setText(mList.get(position).getTitle());
        viewHolder.txtDay.setText(mList.get(position).getQixian() + "天");
        String mainum = mList.get(position).getMainum();
        viewHolder.txtBuyNum.setText("已有" + mainum + "人购买");
        // The span skips the two-character prefix and covers mainum's length. For mainum "12" the
        // text is 已有12人购买, and characters 2 to 4, the digits, are colored colorPrimary.
        SpannableStringBuilder str = new SpannableStringBuilder(viewHolder.txtBuyNum.getText());
        //购买人数高亮显示
        str.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), 2, mainum.length() + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.txtBuyNum.setText(str);

        //根据所在列表改变button文字和背景
        switch (mListView.getId()) {
            case R.id.lv_repayment:
                viewHolder.btnStatus.setText("还款中");
                viewHolder.btnStatus.setBackgroundResource(R.drawable.btn_little_round);
                viewHolder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            case R.id.lv_sold_out:
                viewHolder.btnStatus.setText("已售罄");
                viewHolder.btnStatus.setBackgroundResource(R.drawable.btn_gray_round);
                viewHolder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            case R.id.lv_limit:
                viewHolder.btnStatus.setText("已完成");
                viewHolder.btnStatus.setBackgroundResource(R.drawable.btn_gray_round);
                viewHolder.btnStatus.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                break;
            // For any other list id the button keeps the text and background it already has.
            default:
                break;
        }

        String mai = mList.get(position).getMai();
        String num = mList.get(position).getNum();

        //投标时的百分比，与已购比例相加
        String bfb = mList.get(position).getBfb();
        //mai为null时，报错
        double progress = Double.parseDouble(mai) / Double.parseDouble(num) * 100;
        // Example: mai "30", num "100" and bfb "5" give 30 / 100 * 100 = 30, plus 5 = 35.0, which
        // rounds to 35 and shows as "35%". A num of "0" does not throw here, because the double
        // division gives Infinity or NaN.
        double totalProgress = progress + Double.parseDouble(bfb);
        //四舍五入
        int round = (int) Math.round(totalProgress);

        // The same rounded value drives the bar and the label, and ProgressBar clamps a value
        // above its maximum.
        viewHolder.myProgressBar.setProgress(round);
        viewHolder.tcPercentage.setText(round + "%");


        // In the lv_new list, getXiane() > 0 alone selects the blue term style and the new-user
        // badge. In other lists, flag or H must also be "1"; failing that, a huodong of "1"
        // selects the activity badge.
        if (mListView.getId() == R.id.lv_new) {
            //判断是否是新手项目
            if(mList.get(position).getXiane()>0){
                viewHolder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                viewHolder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHomeTextBule));
                viewHolder.txtDay.setBackgroundResource(R.drawable.home_list_blue_shape);
                viewHolder.llRedPackage.setVisibility(View.VISIBLE);
                viewHolder.tvRedPackage.setText("新手红包");
                viewHolder.imgHong.setImageResource(R.mipmap.ic_new_hong);
            }else {
            // Each branch sets text size, color, background, badge visibility and badge text, so a
            // recycled row never keeps the previous item's style; imgHong changes only when the
            // badge is shown.
            viewHolder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            viewHolder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHint));
            viewHolder.txtDay.setBackgroundResource(R.color.color_hei_8);
            viewHolder.llRedPackage.setVisibility(View.GONE);
            viewHolder.tvRedPackage.setText("");}
        } else {
            // A null from getFlag(), or from getH() when flag is not "1", throws
            // NullPointerException, because equals is called on the returned string.
            if((mList.get(position).getFlag().equals("1")||mList.get(position).getH().equals("1"))&&mList.get(position).getXiane()>0){
                viewHolder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                viewHolder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHomeTextBule));
                viewHolder.txtDay.setBackgroundResource(R.drawable.home_list_blue_shape);
                viewHolder.llRedPackage.setVisibility(View.VISIBLE);
                viewHolder.tvRedPackage.setText("新手红包");
                viewHolder.imgHong.setImageResource(R.mipmap.ic_new_hong);
            }else if( mList.get(position).getHuodong().equals("1")) {
                //活动项目
                viewHolder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                viewHolder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHomeTextBule));
                viewHolder.txtDay.setBackgroundResource(R.drawable.home_list_blue_shape);
                viewHolder.llRedPackage.setVisibility(View.VISIBLE);
                viewHolder.tvRedPackage.setText("活动红包");
                viewHolder.imgHong.setImageResource(R.mipmap.ic_red_package);
            } else {
                viewHolder.txtDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                viewHolder.txtDay.setTextColor(mContext.getResources().getColor(R.color.colorHint));
                viewHolder.txtDay.setBackgroundResource(R.color.color_hei_8);
                viewHolder.llRedPackage.setVisibility(View.GONE);
                viewHolder.tvRedPackage.setText("");
            }
        }
        // This has to run on every call, recycled row or not, so that a button click reports this
        // row's current position.
        viewHolder.setmPosition(position);
        return convertView;
    }

    /**
     * A non-static inner class, so onClick can reach the adapter's mOnClickListener and mListView.
     */
    class ViewHolder implements View.OnClickListener {
        @Bind(R.id.txt_shouyi)
        TextView txtShouyi;
        @Bind(R.id.txt_title)
        TextView txtTitle;
        @Bind(R.id.txt_day)
        TextView txtDay;
        @Bind(R.id.txt_buy_num)
        TextView txtBuyNum;
        @Bind(R.id.btn_status)
        Button btnStatus;
        @Bind(R.id.myProgressBar)
        ProgressBar myProgressBar;
        @Bind(R.id.tc_percentage)
        TextView tcPercentage;
        @Bind(R.id.tv_red_package)
        TextView tvRedPackage;
        @Bind(R.id.ll_red_package)
        LinearLayout llRedPackage;
        @Bind(R.id.img_hong)
        ImageView imgHong;
        int mPosition;

        public void setmPosition(int pos) {
            this.mPosition = pos;
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            // Passes the ListView, not the tapped button, together with the position bound last.
            mOnClickListener.onItemClick(mListView, mPosition);
        }
    }

    public interface OnItemClickLiteners {
        void onItemClick(View view, int pos);
    }
}
