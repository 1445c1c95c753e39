/*
 * Click handler for a contact's blacklist row that opens a confirmation dialog; confirming hands
 * off to BlacklistConfirmListener, while cancelling only closes the dialog.
 */
package com.tellatia.widget.contact;

import android.support.v7.app.AlertDialog;
import android.view.View;

class BlacklistClickListener implements View.OnClickListener{
    final ContactDetailFactory owner;
    final String content;

    BlacklistClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(owner.context);
        builder.setMessage("将"+content+"加入黑名单？");
        // Passing this listener gives the confirm step both the factory and the content to add.
        builder.setPositiveButton("确定",new BlacklistConfirmListener(this));
        builder.setNegativeButton("取消",null);
        builder.show();
    }
}
