package com.tellatia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per group of duplicate contacts. Built before any Context exists, so rows are inflated
 * from the parent's context.
 */
public class MergeAdapter extends BaseAdapter {

    private List<NameList> data = new ArrayList<>();

    public void setData(List<NameList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // NameList exposes only the name of the group
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(data.get(position).getName());
        return convertView;
    }
}
