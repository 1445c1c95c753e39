/*
 * Opens a contact detail screen for the tapped call-log row. The adapter row is read as a Cursor,
 * and the contact_id column picks whether the lookup goes by phone number or by contact.
 */
package com.tellatia.fragment;

import android.database.Cursor;

import com.tellatia.adapter.ItemClickListener;
import com.tellatia.utils.IntentNavigator;

class CallLogItemActionListener implements ItemClickListener
{
  CallLogItemActionListener(final CallLogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final int position)
  {
    final Cursor cursor = (Cursor) this.fragment.adapter.getItem(position);
    // A contact_id of 0 marks a number with no linked contact, so the detail screen is opened by
    // the number column alone. Any non-zero id takes the other branch.
    if (cursor.getLong(cursor.getColumnIndex("contact_id")) == 0) {
      IntentNavigator.startContactDetailByData(this.fragment.getActivity(),
          cursor.getString(cursor.getColumnIndex("number")));
    } else {
      // For a linked contact, the id and name are both read as strings from the same cursor row,
      // with a final argument of 0.
      IntentNavigator.startContactDetail(this.fragment.getActivity(),
          cursor.getString(cursor.getColumnIndex("contact_id")),
          cursor.getString(cursor.getColumnIndex("name")),
          0);
    }
  }

  final CallLogFragment fragment;
}
