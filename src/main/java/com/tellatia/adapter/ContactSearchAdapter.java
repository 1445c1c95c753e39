/*
 * Backs a contact search list with key-value maps supplied through setItems. getView binds each
 * map to a recycled row, reading "name" and either "hl_number" or "number", and renders both
 * through HTML.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSearchAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private List<Map<String, Object>> items = new ArrayList<>();

    public ContactSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then tells the list view to redraw.
     */
    public void setItems(List<Map<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_contact_search, parent, false);

            // The holder caches both text views in the row's tag, so recycled rows skip
            // findViewById.
            ContactSearchHolder viewHolder = new ContactSearchHolder(this);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.numberView = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(viewHolder);
        }

        ContactSearchHolder viewHolder = (ContactSearchHolder) view.getTag();

        Map<String, Object> map = items.get(position);
        StringBuilder name = new StringBuilder();
        if (map.containsKey("name")) {
            name.append(map.get("name").toString());
        }
        else {
            name.append("陌生号码");
        }

        StringBuilder number = new StringBuilder();
        // "hl_number" wins when both keys exist; with neither key the number line is left empty.
        if (map.containsKey("hl_number")) {
            number.append(map.get("hl_number").toString());
        }
        else if (map.containsKey("number")) {
            number.append(map.get("number"));
        }

        // fromHtml interprets markup in the values, so a number stored as "<b>138</b>00" shows its
        // first three digits in bold.
        viewHolder.nameView.setText(Html.fromHtml(name.toString()));
        viewHolder.numberView.setText(Html.fromHtml(number.toString()));

        return view;
    }
}
