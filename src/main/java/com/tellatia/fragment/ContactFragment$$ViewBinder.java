/*
 * Wires the contact list fragment's seven view fields and its click handlers. Each id is looked up
 * as a required view and cast to the field's type. The list and the three buttons also get a
 * listener that forwards to the fragment method named in the message. unbind sets the same seven
 * fields back to null.
 */
package com.tellatia.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.tellatia.R;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The list forwards only the row position; the clicked view and row id are dropped, so
    // onContactClick works purely by index.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onContactClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
          target.onContactClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'addContact'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.addContact();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_batch_sms, "field 'btn_batch_sms' and method 'batchSms'");
    target.btn_batch_sms = finder.castView(view, R.id.btn_batch_sms, "field 'btn_batch_sms'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.batchSms();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'searchContact'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.searchContact();
        }
      });
    view = finder.findRequiredView(source, R.id.fam_menu, "field 'fam_menu'");
    target.fam_menu = finder.castView(view, R.id.fam_menu, "field 'fam_menu'");
    // fl_shadow is bound to the fl_mask id.
    view = finder.findRequiredView(source, R.id.fl_mask, "field 'fl_shadow'");
    target.fl_shadow = finder.castView(view, R.id.fl_mask, "field 'fl_shadow'");
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srl_refresh'");
    target.srl_refresh = finder.castView(view, R.id.srl_refresh, "field 'srl_refresh'");
  }

  /**
   * Listeners stay attached to the views; only the fragment's references are cleared.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.btn_add = null;
    target.btn_batch_sms = null;
    target.btn_search = null;
    target.fam_menu = null;
    target.fl_shadow = null;
    target.srl_refresh = null;
  }
}
