package com.tellatia.activity.smate;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

class SmateMyActivity$JoinedAdapter$ViewHolder {
  @Bind(R.id.tv_content)
  TextView tv_content;

  final SmateMyActivity$JoinedAdapter adapter;

  SmateMyActivity$JoinedAdapter$ViewHolder(SmateMyActivity$JoinedAdapter adapter, View convertView) {
    this.adapter = adapter;
    ButterKnife.bind(this, convertView);
  }
}
