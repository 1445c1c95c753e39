/*
 * Rebuilds the tv_group label from the fragment's selected group ids and the titles in
 * groupTitles.
 */
package com.tellatia.fragment;

import com.tellatia.R;

class GroupTextUpdater implements Runnable
{
  GroupTextUpdater(final GroupLoadTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    // Starts from the default group text. If no selected id has a title, the label stays at that
    // text.
    this.task.fragment.tv_group.setText(this.task.fragment.getResources().getString(R.string.default_contact_group));
    for (Long aLong : this.task.fragment.selectedGroups) {
      final long groupId = aLong;
      if (this.task.fragment.groupTitles != null && this.task.fragment.groupTitles.size() >= 0
          && this.task.fragment.groupTitles.get(groupId) != null) {
        // Whether this title is the first one shown is judged by comparing the label with the
        // default text. Titles A then B give "A , B". Ids with no title are skipped.
        if (this.task.fragment.getResources().getString(R.string.default_contact_group)
            .equals(this.task.fragment.tv_group.getText())) {
          this.task.fragment.tv_group.setText(this.task.fragment.groupTitles.get(groupId));
        } else {
          this.task.fragment.tv_group.setText(this.task.fragment.tv_group
              .getText() + " , " + this.task.fragment.groupTitles
              .get(groupId));
        }
      }
    }
  }

  final GroupLoadTask task;
}
