/*
 * Shows a 'no number' toast, using LabelAdapter's context, when the call area of a label without a
 * phone is clicked.
 */
package com.tellatia.adapter;

import android.view.View;

import com.tellatia.utils.CommonUtil;

// 在{@link LabelAdapter}中使用，没有号码时提示
class NoPhoneClickListener implements View.OnClickListener {
    final LabelAdapter adapter;

    NoPhoneClickListener(final LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.showToast(adapter.context, "没有号码");
    }
}
