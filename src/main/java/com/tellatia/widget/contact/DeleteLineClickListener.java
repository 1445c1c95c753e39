/*
 * Handles a tap on an edit line's delete icon: it empties that line's layout and reports the
 * contact id to the factory's callback with code 3.
 */
package com.tellatia.widget.contact;

import android.view.View;
import android.widget.LinearLayout;

import com.tellatia.domain.Result;

class DeleteLineClickListener implements View.OnClickListener {
    final ContactEditLineFactory owner;
    final View line;
    final long contactId;

    DeleteLineClickListener(ContactEditLineFactory owner, View rootView, long contactId) {
        this.owner = owner;
        this.line = rootView;
        this.contactId = contactId;
    }

    @Override
    public void onClick(View view) {
        ((LinearLayout) line).removeAllViews();
        Result result = new Result();
        result.setContent(contactId);
        // report the removed line to the listener
        owner.callback.onResult(3, result);
    }
}
