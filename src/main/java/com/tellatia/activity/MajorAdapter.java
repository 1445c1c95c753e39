/*
 * Adapts MajorItem objects for the major screen, one row per item showing its name, a subject
 * label and its average score. The list is held by reference, so changes the activity makes to it
 * appear once the adapter is notified.
 */
package com.tellatia.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;

import java.util.ArrayList;

/**
 * Class: MajorAdapter
 */
class MajorAdapter extends BaseAdapter {
    final SelectCollegeMajorActivity activity;
    private Context context;

    private ArrayList<MajorItem> majors;
    /**
     * The list is raw-typed; every element must be a MajorItem, or getMajor throws
     * ClassCastException.
     */
    public MajorAdapter(final SelectCollegeMajorActivity _activity,Context context,ArrayList majors) {
        this.activity = _activity;
        this.context = context;
        this.majors = majors;
    }
    public MajorItem getMajor(int position){
        return this.majors.get(position);
    }
    @Override
    public int getCount() {
        return majors.size();
    }

    @Override
    public Object getItem(int position) {
        return getMajor(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_select_college_major, parent, false);
        }
        TextView tv_title = (TextView)convertView.findViewById(R.id.tv_title);
        TextView tv_subject = (TextView)convertView.findViewById(R.id.tv_subject);
        TextView tv_content = (TextView)convertView.findViewById(R.id.tv_content);

        MajorItem major = getMajor(position);
        tv_title.setText(major.getMajorName());
        // Only subject type 1 shows 理科; any other value, including 0 left by a failed parse, shows
        // 文科.
        tv_subject.setText(major.getSubjectType() == 1 ? "理科" : "文科");
        // The average is an int, so it prints without decimals, e.g. 612.
        tv_content.setText(String.valueOf(major.getAverage()));
        return convertView;
    }
}
