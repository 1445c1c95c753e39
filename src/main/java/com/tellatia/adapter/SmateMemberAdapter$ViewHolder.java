package com.tellatia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

// 使用ButterKnife
class SmateMemberAdapter$ViewHolder {
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_admin)
    TextView tv_admin;
    @Bind(R.id.tv_creator)
    TextView tv_creator;

	final SmateMemberAdapter adapter;
    SmateMemberAdapter$ViewHolder(final SmateMemberAdapter adapter, View view) {
		this.adapter = adapter;
        // 绑定到ViewHolder对象中
        ButterKnife.bind(this, view);
    }
}
