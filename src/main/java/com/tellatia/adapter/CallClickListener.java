/*
 * Starts a call to the label's phone number through IntentNavigator, using the LabelAdapter's
 * context. LabelAdapter attaches it only to labels with a non-empty phone.
 */
package com.tellatia.adapter;

import android.view.View;

import com.tellatia.domain.Label;
import com.tellatia.utils.IntentNavigator;

// 在{@link LabelAdapter}中使用，封装"拨号"内容
class CallClickListener implements View.OnClickListener {
    final LabelAdapter adapter;
    final Label label;

    CallClickListener(final LabelAdapter adapter, final Label label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        IntentNavigator.call(adapter.context, label.getPhone());
    }
}
