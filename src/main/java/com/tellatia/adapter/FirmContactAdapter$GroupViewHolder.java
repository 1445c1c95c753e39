package com.tellatia.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.widget.FontIconView;

class FirmContactAdapter$GroupViewHolder {
  @Bind(R.id.fiv_mark) FontIconView fiv_mark;

  @Bind(R.id.tv_group_name) TextView tv_group_name;

  @Bind(R.id.tv_group_sum) TextView tv_group_sum;

  @Bind(R.id.RelativeLayout1) RelativeLayout RelativeLayout1;

  final FirmContactAdapter adapter;

  FirmContactAdapter$GroupViewHolder(FirmContactAdapter firmContactAdapter, View view) {
    adapter = firmContactAdapter;
    // Fills the @Bind fields from view; they stay null until this returns, and every id must exist
    // in the group row layout.
    ButterKnife.bind(this, view);
  }
}
