package com.tellatia.activity.smate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.widget.FontIconView;

class SmateProfileActivity$ViewHolder {
  @Bind(R.id.iv_icon)
  FontIconView fiv_icon;

  @Bind(R.id.tv_label)
  TextView tv_label;

  @Bind(R.id.tv_content)
  TextView tv_content;

  @Bind(R.id.fiv_edit)
  FontIconView ll_send_msg;

  @Bind(R.id.ll_content)
  LinearLayout fiv_group_icon;

  SmateProfileActivity$ViewHolder(View convertView) {
    ButterKnife.bind(this, convertView);
  }
}
