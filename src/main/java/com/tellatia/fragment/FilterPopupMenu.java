/*
 * Popup of call-log filters. Choosing an item reloads the call log with that item's integer value
 * and shows its label in the filter bar.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.view.View;

import com.tellatia.R;
import com.tellatia.widget.PopupItem;
import com.tellatia.widget.SinglePopup;

import java.util.List;

class FilterPopupMenu extends SinglePopup
{
  FilterPopupMenu(final FilterClickListener owner,
      final Context context, final List list, final View view)
  {
    super(context, list, view);
    this.owner = owner;
  }

  @Override
  public void onItemSelected(final PopupItem item)
  {
    // A value of -1 leaves both the loaded log and the label unchanged. Every item value must be
    // an Integer, or the cast throws.
    if (((Integer) item.getValue()).intValue() != -1) {
      this.owner.fragment.loadCallLog(((Integer) item.getValue()).intValue());
      this.owner.fragment.holder.tv_filter.setText((String) item.getLabel());
    }
    // The arrow is reset for every selection, including -1.
    this.owner.fragment.holder.fiv_mark.setText(R.string.font_icon_keyboard_down);
  }

  final FilterClickListener owner;
}
