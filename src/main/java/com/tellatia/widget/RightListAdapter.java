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
 * The type Right List adapter.
 */
class RightListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Replaced by setItems. It must not be null, because getCount calls size on it.
     */
    private List<PopupItem> items;


    /**
     * Instantiates a new Right list adapter.
     *
     * @param context the context
     * @param items   the items
     */
    public RightListAdapter(Context context, List<PopupItem> items) {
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
        return this.items.get(position);
    }


    /**
     * Sets items.
     *
     * @param items the items
     */
    public void setItems(List<PopupItem> items) {
        // Keeps the given list reference. Later changes to that list show after the next notify.
        this.items = items;
        this.notifyDataSetChanged();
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
        // Every id is 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored.
        View view = inflater.inflate(R.layout.item_list_reverse, null, false);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        // The label must be a String, or this throws ClassCastException.
        textView.setText((String) getEntry(position).getLabel());
        return view;
    }
}
