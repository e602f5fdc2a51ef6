/*
 * List adapter that shows each help entry's title as one text row. Rows are recycled, but their
 * text view is looked up again on every bind.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.bean.HelpCenterBean;

import java.util.List;

/**
 * Help topic rows, one title each.
 */
public class HelpCenterAdapter extends BaseAdapter {
    private Context mContext;
    private List<HelpCenterBean.Data> mList;

    public HelpCenterAdapter(Context context, List<HelpCenterBean.Data> list) {
        mContext = context;
        mList = list;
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
        // Item ids are positions, so they change when the list is reordered.
        return position;
    }

    /**
     * The inflated row must hold txt_help_title, since the cast and setText below rely on finding
     * it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help_center, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_help_title)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
