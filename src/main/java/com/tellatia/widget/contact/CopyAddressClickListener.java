/*
 * On click, copies the stored address text to the clipboard through CommonUtil, using the detail
 * factory's context; it is attached to address rows.
 */
package com.tellatia.widget.contact;

import android.view.View;

import com.tellatia.utils.CommonUtil;

class CopyAddressClickListener implements View.OnClickListener {
    final ContactDetailFactory owner;
    final String content;

    CopyAddressClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.copyToClipboard(owner.context, content);
    }
}
