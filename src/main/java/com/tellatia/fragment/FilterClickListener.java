/*
 * Opens the call-log filter popup with the given items and turns the filter arrow icon upward.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.R;

import java.util.ArrayList;

class FilterClickListener implements View.OnClickListener
{
  FilterClickListener(final CallLogFragment fragment, final ArrayList items)
  {
    this.fragment = fragment;
    this.items = items;
  }

  @Override
  public void onClick(final View view)
  {
    // The arrow is flipped before the popup is created. FilterPopupMenu sets it back when an item
    // is chosen.
    this.fragment.holder.fiv_mark.setText(R.string.font_icon_keyboard_up);
    new FilterPopupMenu(this, this.fragment.getActivity(), this.items, view);
  }

  final CallLogFragment fragment;
  final ArrayList items;
}
