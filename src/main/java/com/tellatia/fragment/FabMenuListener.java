/*
 * Keeps the fl_shadow overlay in step with the floating action menu: shown while the menu is
 * expanded and hidden when it collapses.
 */
package com.tellatia.fragment;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

class FabMenuListener implements FloatingActionsMenu.OnFloatingActionsMenuUpdateListener
{
  FabMenuListener(final ContactFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onMenuCollapsed()
  {
    // INVISIBLE hides the overlay but keeps its layout space.
    this.fragment.fl_shadow.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onMenuExpanded()
  {
    this.fragment.fl_shadow.setVisibility(View.VISIBLE);
  }

  final ContactFragment fragment;
}
