/*
 * Lists the user's own labels with a title, content and a colored scope badge. The labels are
 * copied on construction and in setLabels, which then refreshes the list. Rows are reused through
 * MyLabelViewHolder tags.
 */
package com.tellatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.domain.Label;

import java.util.ArrayList;
import java.util.List;

public class MyLabelAdapter extends BaseAdapter {
	private List<Label> labels;
	private Context context;

	public MyLabelAdapter(Context context, List<Label> labels) {
		this.context = context;
		this.labels = new ArrayList<Label>(labels);
	}

	public void setLabels(List<Label> labels) {
		this.labels.clear();
		// The cleared list is the adapter's own copy, so the caller's list is kept; the new one is
		// copied in turn.
		this.labels = new ArrayList<Label>(labels);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int i) {
		return labels.get(i);
	}

	@Override
	public long getItemId(int i) {
		return labels.get(i).getId();
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		Label label = labels.get(i);
		MyLabelViewHolder holder;
		if (convertView == null) {
			holder = new MyLabelViewHolder(this);

			// Inflated with no parent, so the row root's XML layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_label, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.scope = (TextView) convertView.findViewById(R.id.tv_scope);

			convertView.setTag(holder);
		} else {
			holder = (MyLabelViewHolder) convertView.getTag();
		}
		holder.title.setText(label.getTitle());
		holder.content.setText(label.getContent());
		// Scopes 0 to 3 each set a text and a color; for example, 1 gives '二度人脉' on the warn
		// color. Any other value sets neither, so a reused row keeps its old badge.
		switch (label.getScope()) {
			case 0:
				holder.scope.setText("全网可见");
				holder.scope.setBackgroundColor(context.getResources().getColor(R.color.base_text_info));
				break;
			case 1:
				holder.scope.setText("二度人脉");
				holder.scope.setBackgroundColor(context.getResources().getColor(R.color.base_text_warn));
				break;
			case 2:
				holder.scope.setText("一度人脉");
				holder.scope.setBackgroundColor(context.getResources().getColor(R.color.base_text_error));
				break;
			case 3:
				holder.scope.setText("指定可见");
				holder.scope.setBackgroundColor(context.getResources().getColor(R.color.base_top));
				break;
		}
		return convertView;
	}
}
