/*
 * Switches the group screen to the tapped drawer entry. It shows that group, puts its title in the
 * action bar, stores its id as the current group and closes the drawer.
 */
package com.tellatia.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.app.PreferenceKey;

class GroupBaseItemClickListener implements AdapterView.OnItemClickListener {
    final GroupBaseActivity activity;

    GroupBaseItemClickListener(GroupBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // l is the adapter's row id, used both to show the group and as the stored
        // CURRENT_GROUP_ID.
        activity.showGroup(l);
        // The adapter item must be a Cursor moved to row i, or the title read belongs to another
        // group.
        Cursor cursor = (Cursor) activity.groupAdapter.getItem(i);
        activity.actionBar.setTitle(cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE)));
        activity.application.putLongSetting(PreferenceKey.CURRENT_GROUP_ID, l);
        activity.mDrawerLayout.closeDrawer(activity.mListView);
    }
}
