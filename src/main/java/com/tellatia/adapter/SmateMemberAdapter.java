/*
 * Lists members by display name, showing or hiding creator and admin markers per member. It keeps
 * the caller's list itself, not a copy: clear empties that list, setMembers swaps the reference,
 * and both refresh the view.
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
import com.tellatia.domain.SmateMember;

import java.util.List;

public class SmateMemberAdapter extends BaseAdapter {
    private Context context;
    private List<SmateMember> members;

    public SmateMemberAdapter(Context context, List<SmateMember> members) {
        this.context = context;
        // Shared with the caller, so outside changes show after the next refresh.
        this.members = members;
    }

    public SmateMember getMember(int position) {
        return members.get(position);
    }

    public void clear() {
        members.clear();
        notifyDataSetChanged();
    }

    public void setMembers(List<SmateMember> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    @Override
    public long getItemId(int i) {
        return members.get(i).getId();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewHolder vh;
        // Inflated rows are reused, yet a new ViewHolder binds the views on every call, since none
        // is kept in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_clazz_mate, viewGroup, false);
        }
        vh = new ViewHolder(this, view);

        vh.tv_content.setText(getMember(i).getDisplayName());
        // Both markers are set on every call, so a reused row never keeps another member's
        // markers.
        vh.tv_creator.setVisibility(getMember(i).isCreator() ? View.VISIBLE : View.GONE);
        vh.tv_admin.setVisibility(getMember(i).isAdmin() ? View.VISIBLE : View.GONE);
        return view;
    }

    // 使用ButterKnife
    static class ViewHolder {
        /**
         * Filled by the generated ViewBinder inside ButterKnife.bind, so these ids must exist in
         * item_clazz_mate.
         */
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_admin)
        TextView tv_admin;
        @Bind(R.id.tv_creator)
        TextView tv_creator;

        final SmateMemberAdapter adapter;
        ViewHolder(final SmateMemberAdapter adapter, View view) {
            this.adapter = adapter;
            // 绑定到ViewHolder对象中
            ButterKnife.bind(this, view);
        }
    }
}
