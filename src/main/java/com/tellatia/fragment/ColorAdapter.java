/*
 * Feeds the colour-picker grid, with one cell per entry of ThemePalette.themeColors. Each cell
 * shows a circular swatch and a check mark on the stored theme index. The swatches are cached in
 * the dialog's colorCache.
 */
package com.tellatia.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tellatia.R;
import com.tellatia.app.PreferenceKey;
import com.tellatia.utils.ThemePalette;
import com.tellatia.widget.CircleImageView;

class ColorAdapter extends BaseAdapter
{
  ColorAdapter(final ColorsDialogFragment dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public int getCount()
  {
    return ThemePalette.themeColors.length;
  }

  @Override
  public Object getItem(final int position)
  {
    // Returns the whole palette entry for the position. getView draws only its first resource.
    return ThemePalette.themeColors[position];
  }

  @Override
  public long getItemId(final int i)
  {
    // The row id is simply the position, so ids are stable only while themeColors keeps its order.
    return i;
  }

  @Override
  public View getView(final int position, View view, final ViewGroup parent)
  {
    // Recycled cells are reused. Only a null convertView is inflated.
    if (view == null) {
      view = View.inflate(this.dialog.getActivity(), R.layout.item_mdcolors, null);
    }
    // The cache is keyed by the position as a string. Each swatch drawable is therefore built at
    // most once per dialog instance and shared by every cell that draws that position.
    if (!this.dialog.colorCache.containsKey(String.valueOf(position))) {
      this.dialog.colorCache.put(String.valueOf(position),
          new ColorDrawable(this.dialog.getResources().getColor(ThemePalette.themeColors[position][0])));
    }

    final ColorDrawable drawable =
        this.dialog.colorCache.get(String.valueOf(position));
    final CircleImageView imgColor =
        (CircleImageView) view.findViewById(R.id.imgColor);
    imgColor.setImageDrawable(drawable);

    final View selected = view.findViewById(R.id.imgSelected);
    // Visibility is set both ways, so a recycled cell never keeps a stale check mark. The default
    // of 4 matches BaseActivity and ColorsDialogFragment.
    selected.setVisibility(
        this.dialog.app.getIntSetting(PreferenceKey.THEME_INDEX, 4)
            == position ? View.VISIBLE : View.GONE);

    return view;
  }

  final ColorsDialogFragment dialog;
}
