/*
 * Handles taps on the MyFragment menu list.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.tellatia.task.CheckUpdateTask;
import com.tellatia.utils.IntentNavigator;

class MyItemClickListener implements AdapterView.OnItemClickListener
{
  MyItemClickListener(final MyFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent,
      final View view, final int position, final long id)
  {
    // Switches on the row id, not the position. Ids 1, 4 and 6 each do something. Any other id
    // does nothing.
    switch ((int) id) {
      case 1: {
        IntentNavigator.startMyLabel(this.fragment.getActivity());
        break;
      }
      case 4: {
        IntentNavigator.startSettings(this.fragment.getActivity());
        break;
      }
      case 6: {
        // A new CheckUpdateTask is built on every tap and replaces the one stored in configStore,
        // then runs with an empty argument array.
        this.fragment.configStore =
            new CheckUpdateTask(this.fragment.getActivity(), true);
        this.fragment.configStore.execute(new String[0]);
        break;
      }
    }
  }

  final MyFragment fragment;
}
