/*
 * Dials the number of the tapped call-log row, read as a Cursor from the fragment's adapter.
 */
package com.tellatia.fragment;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.utils.IntentNavigator;

class CallLogItemClickListener implements AdapterView.OnItemClickListener
{
  CallLogItemClickListener(final CallLogFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent,
      final View view, final int position, final long id)
  {
    final Cursor cursor = (Cursor) this.fragment.adapter.getItem(position);
    String phoneNumber =
        cursor.getString(cursor.getColumnIndex("number"));
    // Hyphens and spaces are removed before dialling. For example, "12-34 56" becomes "123456".
    // Other characters, such as parentheses or a plus sign, pass through unchanged.
    phoneNumber = phoneNumber.replace("-", "").replace(" ", "");
    IntentNavigator.call(this.fragment.getActivity(), phoneNumber);
  }

  final CallLogFragment fragment;
}
