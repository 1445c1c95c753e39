/*
 * Collapses the floating action menu when the shadow overlay is touched.
 */
package com.tellatia.fragment;

import android.view.MotionEvent;
import android.view.View;

class ShadowTouchListener implements View.OnTouchListener
{
  ShadowTouchListener(final ContactFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event)
  {
    this.fragment.fam_menu.collapse();
    // Returning true consumes the touch, so views under the shadow never receive it.
    return true;
  }

  final ContactFragment fragment;
}
