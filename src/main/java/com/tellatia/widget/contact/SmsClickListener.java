/*
 * On click, starts an SMS to the stored number through IntentNavigator, using the detail factory's
 * context; it is attached to a phone row's edit icon.
 */
package com.tellatia.widget.contact;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class SmsClickListener implements View.OnClickListener {
    final ContactDetailFactory owner;
    final String content;

    SmsClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.sendSms(owner.context, content);
    }
}
