/*
 * Runs when the blacklist dialog is confirmed: it adds the row's content to the persisted
 * blacklist and shows a toast.
 */
package com.tellatia.widget.contact;

import android.content.DialogInterface;

import com.tellatia.utils.BlacklistStore;
import com.tellatia.utils.CommonUtil;

class BlacklistConfirmListener implements DialogInterface.OnClickListener {
    final BlacklistClickListener owner;

    BlacklistConfirmListener(BlacklistClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reloads the stored blacklist into the factory's shared field before adding, so entries
        // already saved are kept when it is written back.
        owner.owner.blacklist = BlacklistStore.load(owner.owner.context);
        // Only the key is used; its value is stored as null.
        owner.owner.blacklist.put(owner.content,null);
        BlacklistStore.save(owner.owner.context, owner.owner.blacklist);
        CommonUtil.showToast(owner.owner.context,"加入黑名单成功");
    }
}
