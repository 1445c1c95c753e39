/*
 * Retries yellow-pages request 1 on click.
 */
package com.tellatia.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
  ReloadClickListener(final YellowPagesFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    // The click is ignored while the service is not bound.
    if (this.fragment.serviceBound) {
      this.fragment.mainService.startRequest(1, this.fragment);
    }
  }

  final YellowPagesFragment fragment;
}
