/*
 * Expand callback for the firm contact list that keeps a reference to its fragment; expanding a
 * group runs an empty method body.
 */
package com.tellatia.fragment;

import android.widget.ExpandableListView;

class FirmContactGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
    final FirmContactFragment fragment;

    FirmContactGroupExpandListener(FirmContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition)
    {
    }
}
