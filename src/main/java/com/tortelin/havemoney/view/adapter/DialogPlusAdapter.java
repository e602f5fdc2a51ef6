/*
 * List adapter that shows each string of the given list as one text row.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.havemoney.R;

import java.util.List;

/**
 * One text row per string, for a DialogPlus list (the invite-code picker).
 */
public class DialogPlusAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public DialogPlusAdapter(Context context, List<String> list) {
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
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is replaced. The lookup runs on every
        // bind because no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_plus, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_dialog_plus)).setText(mList.get(position));
        return convertView;
    }
}
