/*
 * Binds the item list to lv_item_select and routes its item clicks to itemOnClick with the tapped
 * position; unbind clears only the field.
 */
package com.tellatia.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.tellatia.R;

// Generated code from Butter Knife. Do not modify!
public class ItemSelectActivity$$ViewBinder<T extends ItemSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The click listener captures target, so it keeps calling itemOnClick on that activity; unbind
   * does not remove it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_item_select, "field 'lv_item_select' and method 'itemOnClick'");
    target.lv_item_select = finder.castView(view, R.id.lv_item_select, "field 'lv_item_select'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position is forwarded; the parent, the row view and the row id are dropped.
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.itemOnClick(position);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lv_item_select = null;
  }
}
