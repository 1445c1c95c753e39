/*
 * Expandable-list adapter showing contacts grouped by department. Each map in items is one group:
 * "dept_name" and "dept_id" describe it and "member" holds its FirmContact children. Callers fill
 * the live list from getItems; clear empties it and refreshes. Child rows mark the contact whose
 * phone matches the stored LAST_PHONE setting and tag managers; group rows show the name, child
 * count and an expand arrow.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmContact;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.CircleImageView;
import com.tellatia.widget.FontIconView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirmContactAdapter extends BaseExpandableListAdapter {

    /**
     * 上下文。
     */
    private Context context;

    /**
     * 布局充气器。
     */
    private LayoutInflater inflater;

    /**
     * One map per group, in display order; a group position indexes straight into this list.
     */
    private List<Map<String, Object>> items;

    /**
     * Read once in the constructor, so a later change to LAST_PHONE is not seen by this adapter.
     */
    private String selfPhone;

    /**
     * 初始化组件底层数据。
     */
    public FirmContactAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // 拿个手机
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        selfPhone = app.getStringSetting(PreferenceKey.LAST_PHONE, "");
    }

    /**
     * Returns null when the group has no "member" entry or it is not a List; elements are cast to
     * FirmContact unchecked, and a bad group or child index throws IndexOutOfBoundsException.
     */
    public FirmContact getContact(int groupPosition, int childPosition) {
        Object o = items.get(groupPosition).get("member");
        if (o instanceof List)
            return ((List<FirmContact>) o).get(childPosition);
        return null;
    }

    /**
     * Returns the backing list itself, so edits through it change what is shown; call
     * notifyDataSetChanged after making them.
     */
    public List<Map<String, Object>> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getContact(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The list asks only for children below getChildrenCount, which is 0 whenever getContact
        // would return null.
        return getContact(groupPosition, childPosition).getId();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A recycled row reuses the holder in its tag; a new row is inflated without attaching to
        // the parent and gets a holder that binds its views once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_firm_contact_child, parent, false);
            holder = new ChildViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        FirmContact item = getContact(groupPosition, childPosition);
        // The self marker shows only when the contact's phone string equals selfPhone exactly; the
        // manager tag shows only for isManager 1, any other value hides it.
        boolean isSelf = selfPhone.equals(item.getPhone());
        holder.tv_name.setText(item.getDisplayName());
        holder.tv_sub_text.setText(CommonUtil.formatPhone(item.getPhone()));
        holder.iv_is_self.setVisibility(isSelf? View.VISIBLE : View.GONE);
        holder.tv_manager.setVisibility(item.getIsManager() == 1? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing "member" entry or any non-List value counts as zero children, so the group
        // shows 0 and no rows.
        Object o = items.get(groupPosition).get("member");
        if (o instanceof List)
            return ((List<FirmContact>) o).size();
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition).get("dept_name");
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // dept_id must be stored as an Integer: the cast unboxes it and widens to long, and a
        // missing value or another type throws at runtime.
        return (int) items.get(groupPosition).get("dept_id");
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_firm_contact_parent, parent, false);
            groupViewHolder = new GroupViewHolder(this, convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // dept_name is turned into text with toString, so it must be present; the sum is the child
        // count, e.g. a 3-contact list shows "3".
        groupViewHolder.tv_group_name.setText(getGroup(groupPosition).toString());
        groupViewHolder.tv_group_sum.setText(String.valueOf(getChildrenCount(groupPosition)));
        // Collapsed groups get the keyboard-right icon string and expanded ones the keyboard-down
        // string, so the arrow follows each expand or collapse.
        if (!isExpanded) {
            groupViewHolder.fiv_mark.setText(context.getResources().getString(R.string.font_icon_keyboard_right));
        } else {
            groupViewHolder.fiv_mark.setText(context.getResources().getString(R.string.font_icon_keyboard_down));
        }
        return convertView;
    }

    /**
     * Ids come from dept_id and contact ids rather than positions.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildViewHolder {
        @Bind(R.id.civ_avatar) CircleImageView civ_avatar;

        @Bind(R.id.tv_name) TextView tv_name;

        @Bind(R.id.tv_sub_text) TextView tv_sub_text;

        @Bind(R.id.iv_is_self) ImageView iv_is_self;

        @Bind(R.id.tv_manager) TextView tv_manager;

        final FirmContactAdapter adapter;

        ChildViewHolder(FirmContactAdapter firmContactAdapter, View view) {
            adapter = firmContactAdapter;
            ButterKnife.bind(this, view);
        }
    }

    static class GroupViewHolder {
        @Bind(R.id.fiv_mark) FontIconView fiv_mark;

        @Bind(R.id.tv_group_name) TextView tv_group_name;

        @Bind(R.id.tv_group_sum) TextView tv_group_sum;

        @Bind(R.id.RelativeLayout1) RelativeLayout RelativeLayout1;

        final FirmContactAdapter adapter;

        GroupViewHolder(FirmContactAdapter firmContactAdapter, View view) {
            adapter = firmContactAdapter;
            ButterKnife.bind(this, view);
        }
    }
}
