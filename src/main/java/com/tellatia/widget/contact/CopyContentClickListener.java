/*
 * On click, copies the stored name text to the clipboard through CommonUtil, using the detail
 * factory's context; it is attached to name rows.
 */
package com.tellatia.widget.contact;

import android.view.View;

import com.tellatia.utils.CommonUtil;

class CopyContentClickListener implements View.OnClickListener {
    final ContactDetailFactory owner;
    final String content;

    CopyContentClickListener(ContactDetailFactory owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        CommonUtil.copyToClipboard(owner.context, content);
    }
}
