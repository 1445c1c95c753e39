package com.tellatia.activity.smate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tellatia.R;

import java.util.List;

class SmateMyActivity$JoinedAdapter extends BaseAdapter {

  private List<SmateMemberItem> items;

  final SmateMyActivity activity;

  SmateMyActivity$JoinedAdapter(SmateMyActivity activity, List<SmateMemberItem> items) {
    this.activity = activity;
    this.items = items;
  }

  public SmateMemberItem getItemAt(int position) {
    return items.get(position);
  }

  public void setItems(List<SmateMemberItem> items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return items.get(position).getSmateId();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater layoutInflater = LayoutInflater.from(activity);
    if (convertView == null) {
      convertView = layoutInflater.inflate(R.layout.item_my_school_mate, parent, false);
    }
    SmateMyActivity$JoinedAdapter$ViewHolder viewHolder = new SmateMyActivity$JoinedAdapter$ViewHolder(this, convertView);
    SmateMemberItem model = getItemAt(position);
    viewHolder.tv_content.setText(model.getDisplayName());
    return convertView;
  }
}
