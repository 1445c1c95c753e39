/*
 * Collapse callback for the firm contact list that keeps a reference to its fragment; collapsing a
 * group runs an empty method body.
 */
package com.tellatia.fragment;

import android.widget.ExpandableListView;

class FirmContactGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
    final FirmContactFragment fragment;

    FirmContactGroupCollapseListener(FirmContactFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onGroupCollapse(int groupPosition)
    {
    }
}
