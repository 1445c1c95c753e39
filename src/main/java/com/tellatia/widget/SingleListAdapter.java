/*
 * Adapter for SinglePopup's list that shows each PopupItem's label in a newly inflated item_list
 * row. Items are read straight from the list given at construction, which this class never
 * replaces.
 */
package com.tellatia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;

import java.util.List;

/**
 * The type Single list adapter.
 */
class SingleListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<PopupItem> items;

    /**
     * Instantiates a new Single list adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public SingleListAdapter(Context context, List<PopupItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Gets entry.
     *
     * @param position the position
     * @return the entry
     */
    public PopupItem getEntry(int position){
        // A position outside the list makes List.get throw IndexOutOfBoundsException.
        return this.items.get(position);
    }


    @Override
    public  int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0; the click listener works by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates and returns a fresh row.
        View view = inflater.inflate(R.layout.item_list, null, false);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        // The label must be a String; any other type makes this cast throw.
        textView.setText((String) getEntry(position).getLabel());
        return view;
    }
}
