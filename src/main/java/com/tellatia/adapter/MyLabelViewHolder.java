/*
 * Holds a label row's title, content and scope views, stored as the row's tag by MyLabelAdapter.
 */
package com.tellatia.adapter;

import android.widget.TextView;

public class MyLabelViewHolder {
	TextView title;
	TextView content;
	TextView scope;

	final MyLabelAdapter adapter;
	public MyLabelViewHolder(MyLabelAdapter adapter){
		this.adapter = adapter;
	}
}
