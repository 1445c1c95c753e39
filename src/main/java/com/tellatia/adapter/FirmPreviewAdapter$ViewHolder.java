package com.tellatia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

public class FirmPreviewAdapter$ViewHolder {
  @Bind(R.id.iv_icon) ImageView iv_icon;

  @Bind(R.id.tv_content) TextView tv_content;

  @Bind(R.id.tv_sub_title) TextView tv_sub_title;

  final FirmPreviewAdapter adapter;

  FirmPreviewAdapter$ViewHolder(FirmPreviewAdapter firmPreviewAdapter, View view) {
    adapter = firmPreviewAdapter;
    // Fills the @Bind fields from view; they stay null until this returns.
    ButterKnife.bind(this, view);
  }
}
