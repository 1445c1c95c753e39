/*
 * On click, starts a call to the stored number through IntentNavigator, using the detail factory's
 * context; it is attached to whole phone rows.
 */
package com.tellatia.widget.contact;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class CallClickListener implements View.OnClickListener {
    final ContactDetailFactory owner;
    final String content;

    CallClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.call(owner.context, content);
    }
}
