/*
 * Shows six fixed detail rows for one college, each a title beside a value taken from the
 * CollegeDetail. Three parallel arrays built in the constructor line up by index, so row i shows
 * titles[i] and values[i] and linkifies the value with autoLinkMasks[i]. getView inflates a row
 * only when it is given no recycled view, and otherwise just rebinds the two text views.
 */
package com.tellatia.activity;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.CollegeDetail;

/**
 * Class: CollegeDetailAdapter
 */
class CollegeDetailAdapter extends BaseAdapter{

    final SelectCollegeDetailActivity activity;
    private Context context;
    private String[] values;
    private String[] titles;
    private int[] autoLinkMasks;

    public CollegeDetailAdapter(final SelectCollegeDetailActivity _activity,Context context, CollegeDetail college) {
        this.activity = _activity;
        this.context = context;
        // getCount returns this array's length, so values and autoLinkMasks must keep six entries
        // in the same order.
        this.titles = new String[] {"批次","类型","电话","地址","招生","微博"};
        this.values = new String[] {college.getCollegeNote(),college.getCollegeType(),college.getTel(),
                college.getAddr(),college.getRecruitWeibo(),college.getOfficialWeibo()};
        this.autoLinkMasks = new int[]{
                Linkify.ALL,
                Linkify.ALL,
                Linkify.PHONE_NUMBERS,
                Linkify.MAP_ADDRESSES,
                Linkify.WEB_URLS,
                Linkify.WEB_URLS,
        };
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_select_college_detail, parent, false);
        }
        TextView tv_title = (TextView)convertView.findViewById(R.id.tv_title);
        TextView tv_content = (TextView)convertView.findViewById(R.id.tv_content);

        // The mask is set before setText because the text is linkified when it is set; a recycled
        // row would otherwise apply the previous row's mask.
        tv_content.setAutoLinkMask(autoLinkMasks[position]);

        tv_title.setText(titles[position]);
        tv_content.setText(values[position]);
        return convertView;
    }


}
