/*
 * Absorbs every touch on the view it is attached to.
 */
package com.tellatia.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener implements View.OnTouchListener
{
  TouchBlockListener(final MergeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event)
  {
    // Always returning true stops the touch from reaching views underneath.
    return true;
  }

  final MergeFragment fragment;
}
