/*
 * Fills ListView rows with a user's bank cards: a background color chosen by bank name, the bank
 * name, a masked card number and the bank icon loaded through Glide. Views are found once when a
 * row is inflated and stored in a ViewHolder kept as the view tag. A recycled row takes them back
 * from that tag and only has its contents rewritten.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.UserInfoBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyCardBagAdapter extends BaseAdapter {
    private Context context;
    private List<UserInfoBean.Data> list;

    public MyCardBagAdapter(Context context, List<UserInfoBean.Data> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is inflated; a recycled row takes them from its tag
        // instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_card_bag, null);

            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.bank_card_name);
            viewHolder.txtType = (TextView) convertView.findViewById(R.id.bank_card_type);
            viewHolder.txtNo = (TextView) convertView.findViewById(R.id.bank_card_no);
            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.bank_card_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        //根据银行名称改变背景
        String name = list.get(position).getYinhang();

        // Switching on a String throws NullPointerException when getYinhang returns null. Matching
        // is exact, character for character. Names not listed get the layout's default background,
        // also on a recycled row.
        switch (name) {
            // Each case, including default, sets one of the pink, blue or green backgrounds, so a
            // recycled row's earlier background is always replaced.
            case "中国工商银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "招商银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "中国建设银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_blue_bg);
                break;

            case "中国民生银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_green_bg);
                break;

            case "中信实业银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "广东发展银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "兴业银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_blue_bg);
                break;

            case "平安银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "中国农业银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_green_bg);
                break;

            case "中国银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "交通银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_blue_bg);
                break;

            case "徽商银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "上海浦东发展银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_blue_bg);
                break;

            case "华夏银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            case "中国光大银行":
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_pink_bg);
                break;

            // Any name not matched above gets the blue card background.
            default:
                viewHolder.ll.setBackgroundResource(R.drawable.item_bank_card_blue_bg);
                break;
        }

        // getKahao() must not be null, because length() is called on it below. For
        // "6222021234567890" the row shows "7890". For a three-digit "123", Math.max keeps the
        // start index at 0, so all three digits are shown.
        String bankNo = list.get(position).getKahao();

        viewHolder.txtName.setText(list.get(position).getYinhang());
        // Shows only the last 4 digits, whatever the number's length.
        viewHolder.txtNo.setText("* * * *  * * * *  * * * *  " + bankNo.substring(Math.max(0, bankNo.length() - 4)));
        // Glide loads getYimg() into imgIcon, and on a reused ImageView it replaces the row's
        // earlier image request.
        Glide.with(context).load(list.get(position).getYimg()).into(viewHolder.imgIcon);


        return convertView;
    }

    /**
     * A plain holder filled by hand in getView, with one instance per inflated row.
     */
    public class ViewHolder {
        LinearLayout ll;
        TextView txtName, txtType, txtNo;
        ImageView imgIcon;
    }
}
