package com.tellatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.widget.CircleImageView;

class FirmContactAdapter$ChildViewHolder {
  @Bind(R.id.civ_avatar) CircleImageView civ_avatar;

  @Bind(R.id.tv_name) TextView tv_name;

  @Bind(R.id.tv_sub_text) TextView tv_sub_text;

  @Bind(R.id.iv_is_self) ImageView iv_is_self;

  @Bind(R.id.tv_manager) TextView tv_manager;

  final FirmContactAdapter adapter;

  FirmContactAdapter$ChildViewHolder(FirmContactAdapter firmContactAdapter, View view) {
    adapter = firmContactAdapter;
    // Fills the @Bind fields from view; they stay null until this returns, and every id must exist
    // in the child row layout.
    ButterKnife.bind(this, view);
  }
}
