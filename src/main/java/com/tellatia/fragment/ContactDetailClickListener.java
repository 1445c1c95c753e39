/*
 * On click, opens the avatar editor through IntentNavigator using the contactId and contactColor
 * of a CallLogDetailFragment.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.utils.IntentNavigator;

class ContactDetailClickListener implements View.OnClickListener
{
  ContactDetailClickListener(final CallLogDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    // The host activity is cast to ContactDetailActivity to get the raw contact id, so this
    // listener only works inside that activity.
    final long rawContactId =
        ((ContactDetailActivity) this.fragment.getActivity()).getRawContactId();
    IntentNavigator.startAvatarEditor(this.fragment.getActivity(),
        this.fragment.contactId,
        this.fragment.contactColor,
        rawContactId);
  }

  final CallLogDetailFragment fragment;
}
