/*
 * Rebuilds the group label on the add-contact screen from the selected group ids. The label starts
 * as the default text, and each id with a known name either replaces that default or is appended
 * after " , ".
 */
package com.tellatia.activity;

import com.tellatia.R;

class ContactAddGroupLabelUpdater implements Runnable {
    final ContactAddActivity activity;

    ContactAddGroupLabelUpdater(ContactAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Resetting first means ids with no known name leave the default; ids 4 and 9 named
        // "Family" and "Work" give "Family , Work".
        activity.tv_group.setText(activity.getResources().getString(R.string.default_contact_group));
        for (long groupId : activity.selectedGroups) {
            if (activity.groupNames != null && activity.groupNames.size() >= 0
                    && activity.groupNames.get(groupId) != null) {
                if (activity.getResources().getString(R.string.default_contact_group)
                        .equals(activity.tv_group.getText())) {
                    activity.tv_group.setText(activity.groupNames.get(groupId));
                } else {
                    activity.tv_group.setText(activity.tv_group.getText()
                            + " , " + activity.groupNames.get(groupId));
                }
            }
        }
    }
}
