/*
 * On click, starts an email to the stored address through IntentNavigator, using the detail
 * factory's context; it is attached to the email icon.
 */
package com.tellatia.widget.contact;

import android.view.View;

import com.tellatia.utils.IntentNavigator;

class EmailClickListener implements View.OnClickListener {
    final ContactDetailFactory owner;
    final String content;

    EmailClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        IntentNavigator.sendEmail(owner.context, content);
    }
}
