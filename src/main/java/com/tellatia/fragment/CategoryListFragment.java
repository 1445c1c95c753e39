/*
 * Lists the fixed set of business categories and reports taps to the host activity. onCreate
 * builds thirteen Category objects by pairing entries of two parallel string arrays with ids
 * written in the code. onAttach must run first, because the click handler uses the listener it
 * stores.
 */
package com.tellatia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.tellatia.R;
import com.tellatia.adapter.CategoryAdapter;
import com.tellatia.domain.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryListFragment extends ListFragment
{
  @Override
  public void onActivityCreated(@Nullable final Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Keeps the scrollbar shown instead of letting it fade after scrolling stops.
    getListView().setScrollbarFadingEnabled(false);
  }

  @Override
  public void onAttach(final Activity activity)
  {
    super.onAttach(activity);
    // The host activity must implement LabelCallback. Any other host throws ClassCastException at
    // attach time.
    this.listener = (LabelCallback) activity;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.categories = new ArrayList<Category>();
    // Both arrays must hold at least thirteen entries, and index i in one must match index i in
    // the other. A shorter array throws ArrayIndexOutOfBoundsException below.
    final String[] categories = getResources().getStringArray(R.array.categories);
    final String[] icons = getResources().getStringArray(R.array.categories_icon);

    // The ids do not follow the list order. For example, row 1 gets id 6 and row 12 gets id 2.
    // Keep each id next to the array index it belongs to.
    this.categories.add(new Category(1L, icons[0], categories[0]));
    this.categories.add(new Category(6L, icons[1], categories[1]));
    this.categories.add(new Category(14L, icons[2], categories[2]));
    this.categories.add(new Category(10L, icons[3], categories[3]));
    this.categories.add(new Category(4L, icons[4], categories[4]));
    this.categories.add(new Category(9L, icons[5], categories[5]));
    this.categories.add(new Category(11L, icons[6], categories[6]));
    this.categories.add(new Category(7L, icons[7], categories[7]));
    this.categories.add(new Category(5L, icons[8], categories[8]));
    this.categories.add(new Category(3L, icons[9], categories[9]));
    this.categories.add(new Category(8L, icons[10], categories[10]));
    this.categories.add(new Category(12L, icons[11], categories[11]));
    this.categories.add(new Category(2L, icons[12], categories[12]));

    setListAdapter(new CategoryAdapter(getActivity(), this.categories));
  }

  @Override
  public void onListItemClick(final ListView listView,
      final View view, final int position, final long id)
  {
    super.onListItemClick(listView, view, position, id);
    // Passes on the row id the ListView supplies for the clicked row, not the row position.
    this.listener.onGroupSelected(id);
  }

  private List<Category> categories;
  private LabelCallback listener;
}
