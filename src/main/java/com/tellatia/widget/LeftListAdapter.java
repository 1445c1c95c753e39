/*
 * Adapter for the two-level popup's left list. It shows each PopupItem's label in an item_list row
 * and paints the row at selectedPosition with a light background and the theme's primary text
 * color. setSelectedPosition moves that highlight and redraws the list.
 */
package com.tellatia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.utils.CommonUtil;

import java.util.List;

/**
 * The type Left list adapter.
 */
class LeftListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<PopupItem> items;
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    /**
     * Instantiates a new Left list adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public LeftListAdapter(Context context, List<PopupItem> items) {
        this.items = items;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets selected position.
     *
     * @param selectedPosition the selected position
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes the list so that getView repaints the rows with the new highlight.
        notifyDataSetChanged();
    }



    /**
     * Gets entry.
     *
     * @param position the position
     * @return the entry
     */
    public PopupItem getEntry(int position){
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
        // Every row reports id 0; the click listeners work by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and only the selected row's colors are set, so no
        // row can carry an earlier highlight.
        View view = inflater.inflate(R.layout.item_list, null, false);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        // The label must be a CharSequence, otherwise this cast throws ClassCastException.
        textView.setText((CharSequence) items.get(position).getLabel());
        if(position == selectedPosition){
            view.setBackgroundColor(context.getResources().getColor(R.color.light_white_100));
            textView.setTextColor(CommonUtil.getPrimaryColor(context));
        }
        return view;
    }
}
