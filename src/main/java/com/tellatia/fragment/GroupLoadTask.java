/*
 * Applies the chosen contact groups. It first posts a label refresh to the UI thread, then writes
 * the membership changes.
 */
package com.tellatia.fragment;

import com.tellatia.activity.ContactDetailActivity;

class GroupLoadTask implements Runnable
{
  GroupLoadTask(final ContactDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.getActivity()
        .runOnUiThread(new GroupTextUpdater(this));
    final long rawContactId =
        ((ContactDetailActivity) this.fragment.getActivity()).getRawContactId();
    // groupIds still holds the previous set at this point, so the update is given both the old and
    // the new group sets. Swapping this line with the next would pass the same set twice.
    this.fragment.cursorLoaders.updateGroupMemberships(this.fragment.groupIds, this.fragment.selectedGroups, rawContactId);
    // After this assignment, both fields refer to the same collection object.
    this.fragment.groupIds = this.fragment.selectedGroups;
  }

  final ContactDetailFragment fragment;
}
