package com.tellatia.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps a contact-list row tap to ContactFragment.onContactClick with the row position. The row id
 * and the view are ignored.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener
{
  ContactItemClickListener(final ContactFragment$$ViewBinder binder, final ContactFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent,
      final View view, final int position, final long id)
  {
    this.fragment.onContactClick(position);
  }

  final ContactFragment$$ViewBinder binder;
  final ContactFragment fragment;
}
