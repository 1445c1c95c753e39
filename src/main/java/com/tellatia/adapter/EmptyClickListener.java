/*
 * Click listener that does nothing; LabelAdapter puts it on the detail area of stage 2 rows.
 */
package com.tellatia.adapter;

import android.view.View;

// 在{@link LabelAdapter}中使用，封装"一度人脉"
class EmptyClickListener implements View.OnClickListener {
    final LabelAdapter adapter;

    EmptyClickListener(final LabelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
