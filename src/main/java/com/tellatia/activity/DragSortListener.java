/*
 * Drop handler for the yellow-page drag-sort list that moves the dragged item from its old
 * position to the new one in the adapter.
 */
package com.tellatia.activity;

import com.tellatia.domain.YellowPageItems;
import com.mobeta.android.dslv.DragSortListView;

class DragSortListener implements DragSortListView.DropListener {
		final YellowPageListActivity activity;

		DragSortListener(YellowPageListActivity yellowPageListActivity) {
		    this.activity = yellowPageListActivity;
		}

		@Override
        public void drop(int from, int to) {
            // A drop back onto the starting row is ignored.
            if (from != to) {
                DragSortListView list = activity.getListView();
                
                YellowPageItems item = activity.adapter.getItem(from);
                // The item is removed first, so later items shift up, and insert then puts it at
                // the drop position. moveCheckState keeps checked rows in step with that move.
                activity.adapter.remove(item);
                activity.adapter.insert(item, to);
                list.moveCheckState(from, to);
            }
        }
    }
