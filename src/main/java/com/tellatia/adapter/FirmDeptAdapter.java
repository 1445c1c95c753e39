/*
 * Spinner adapter over a list of FirmDept items. It shows each department's name in the platform's
 * simple dropdown row and hands out the item itself through getDept.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.domain.FirmDept;

import java.util.List;

public class FirmDeptAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<FirmDept> depts;

    public FirmDeptAdapter(Context context, List<FirmDept> depts) {
        this.inflater = LayoutInflater.from(context);
        this.depts = depts;
    }

    public FirmDept getDept(int position) {
        return depts.get(position);
    }

    @Override
    public int getCount() {
        return depts.size();
    }

    @Override
    public Object getItem(int position) {
        return getDept(position);
    }

    @Override
    public long getItemId(int position) {
        // The int cast keeps only the low 32 bits of the id, so an id of 4294967301 becomes 5.
        return (int) depts.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows skip inflation, but text1 is looked up again on each call since no holder
        // is kept.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }

        TextView text1 = (TextView)view.findViewById(android.R.id.text1);
        text1.setText(depts.get(position).getName());
        return view;
    }
}
