/*
 * List adapter for exchangeable items. Each row shows a title and its price with a caibao suffix,
 * and its button reports the row position to one listener set from outside. Rows are recycled
 * through a ViewHolder kept in the view's tag, so the findViewById lookups run only when a row is
 * first inflated. The adapter reads the list it was given directly, so changes to that list show
 * only after the list view is told to refresh.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.MyYuwanBean;

import java.util.List;

/**
 * Exchangeable items with their caibao price and an exchange button per row.
 */
public class CaibaoExchangeAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyYuwanBean.Data> mList;
    private OnBtnClickLitener mOnBtnClickLitener;

    public CaibaoExchangeAdapter(Context context, List<MyYuwanBean.Data> list) {
        mContext = context;
        mList = list;
    }

    public void setOnBtnClickLitener(OnBtnClickLitener onBtnClickLitener) {
        this.mOnBtnClickLitener = onBtnClickLitener;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so only a new row is inflated and
        // looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_caibao_exchange, parent, false);
            holder = new ViewHolder();
            holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_caibao_title);
            holder.txtNum = (TextView) convertView.findViewById(R.id.txt_caibao_num);
            holder.btnExchange = (Button) convertView.findViewById(R.id.btn_caibao_exchange);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyYuwanBean.Data data = mList.get(position);
        holder.txtTitle.setText(data.getTitle());
        holder.txtNum.setText(data.getNum() + "财宝");
        // The listener is replaced on every bind, so the captured position always matches the row
        // the view now shows.
        holder.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the button does nothing.
                if (mOnBtnClickLitener != null) {
                    mOnBtnClickLitener.onBtnClick(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView txtTitle, txtNum;
        Button btnExchange;
    }

    public interface OnBtnClickLitener {
        void onBtnClick(View view, int position);
    }
}
