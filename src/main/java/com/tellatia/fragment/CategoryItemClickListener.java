/*
 * Opens SubMenuActivity for the tapped yellow-pages category, but only while the stored
 * connectivity flag is set. Otherwise it shows a toast and starts nothing.
 */
package com.tellatia.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellatia.activity.SubMenuActivity;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Category;
import com.tellatia.utils.CommonUtil;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
  CategoryItemClickListener(final YellowPagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(final AdapterView<?> parent,
      final View view, final int position, final long id)
  {
    // The setting defaults to false, so a flag that was never written counts as offline and blocks
    // navigation.
    if (this.fragment.app.getBooleanSetting(PreferenceKey.IS_CONNECTED, false)) {
      final Intent intent = new Intent(this.fragment.getActivity(), SubMenuActivity.class);
      // The position indexes fragment.categories directly, so the list must be in the same order
      // as the adapter rows. The casts to Category mean the list is untyped.
      intent.putExtra("category_id", ((Category) this.fragment.categories.get(position)).getId());
      intent.putExtra("category_name", ((Category) this.fragment.categories.get(position)).getDisplayName());
      this.fragment.startActivity(intent);
    } else {
      CommonUtil.showToast(this.fragment.getActivity(), "没有网络，无法使用该功能");
    }
  }

  final YellowPagesFragment fragment;
}
