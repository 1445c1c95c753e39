/*
 * Deletes the group whose id is stored under CURRENT_GROUP_ID from the contacts provider; with no
 * stored id the selection becomes _ID=0.
 */
package com.tellatia.activity;

import android.net.Uri;
import android.provider.ContactsContract;

import com.tellatia.app.PreferenceKey;

class GroupDeleteRunnable implements Runnable {
    final GroupBaseActivity activity;

    GroupDeleteRunnable(GroupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // caller_is_syncadapter=true asks the provider to remove the row outright instead of only
        // flagging it deleted.
        activity.getContentResolver().delete(Uri.parse(ContactsContract.Groups.CONTENT_URI + "?caller_is_syncadapter=true"), ContactsContract.Groups._ID + "=" + activity.application.getLongSetting(PreferenceKey.CURRENT_GROUP_ID, 0L), null);
    }
}
