package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Rows of the call blacklist: number and name. A tap hands the number to the listener.
 */
public class BlacklistAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(String number);
    }

    private Context context;
    private List<String> numbers = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    OnItemClickListener listener;

    public BlacklistAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the entries (number → name), so later changes to the map show only after another call.
     */
    public void setItems(Map<String, String> items) {
        numbers.clear();
        names.clear();
        for (Map.Entry<String, String> entry : items.entrySet()) {
            numbers.add(entry.getKey());
            names.add(entry.getValue());
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        numbers.clear();
        names.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return numbers.size();
    }

    @Override
    public Object getItem(int position) {
        return numbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        String number = numbers.get(position);
        // a number blacklisted from a contact detail has no name (null)
        String name = names.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(number);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(name == null ? "" : name);
        convertView.setOnClickListener(new BlacklistItemClickListener(this, number));
        return convertView;
    }
}
