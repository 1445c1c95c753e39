/*
 * Opens the profile screen for the UserProfile captured when the listener was built.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.domain.UserProfile;
import com.tellatia.utils.IntentNavigator;

class ProfileClickListener implements View.OnClickListener
{
  ProfileClickListener(
      final MyFragment fragment,
      final UserProfile profile)
  {
    this.fragment = fragment;
    // The profile is fixed at construction, so later profile changes show only after a new
    // listener is set.
    this.profile = profile;
  }

  @Override
  public void onClick(final View view)
  {
    IntentNavigator.startMyProfile(this.fragment.getActivity(), this.profile);
  }

  final MyFragment fragment;
  final UserProfile profile;
}
