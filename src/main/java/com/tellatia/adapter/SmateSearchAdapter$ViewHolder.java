package com.tellatia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;

// 使用ButterKnife
class SmateSearchAdapter$ViewHolder {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_sub_title)
    TextView tv_sub_title;

    /**
     * ButterKnife fills tv_title and tv_sub_title from this row view.
     */
    SmateSearchAdapter$ViewHolder(View view) {
        // 绑定到ViewHolder对象中
        ButterKnife.bind(this, view);
    }
}
