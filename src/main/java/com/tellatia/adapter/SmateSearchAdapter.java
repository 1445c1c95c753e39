/*
 * Holds search results in its own list, filled through clear and addMate. Neither method refreshes
 * the view, so changes show only after the caller calls notifyDataSetChanged.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.domain.SchoolMate;

import java.util.ArrayList;
import java.util.List;

// 按搜索结果初始化
public class SmateSearchAdapter extends BaseAdapter {
    private Context context;
    private List<SchoolMate> mates;

    public SmateSearchAdapter(Context context) {
        this.context = context;
        mates = new ArrayList<>();
    }

    public SchoolMate getMate(int position) {
        return mates.get(position);
    }

    public void clear() {
        mates.clear();
    }

    public void addMate(SchoolMate mate) {
        mates.add(mate);
    }

    public List<SchoolMate> getMates() {
        // Returns the live list, so changes made through it change the rows too.
        return mates;
    }

    @Override
    public int getCount() {
        return mates.size();
    }

    @Override
    public Object getItem(int i) {
        return getMate(i);
    }

    @Override
    public long getItemId(int i) {
        return mates.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed view is dropped, so rows are never
        // reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_smate_search, null);
        SchoolMate mate = getMate(i);
        ViewHolder holder = new ViewHolder(view);

        // Session 2010 and class 3 give '2010届  3', with two spaces before the class.
        holder.tv_title.setText(mate.getSession() + "届  " + mate.getClazz());
        holder.tv_sub_title.setText(mate.getSchool());
        return view;
    }

    // 使用ButterKnife
    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_sub_title)
        TextView tv_sub_title;

        /**
         * Filled by the generated ViewBinder, so both ids must exist in item_smate_search.
         */
        ViewHolder(View view) {
            // 绑定到ViewHolder对象中
            ButterKnife.bind(this, view);
        }
    }
}
