/*
 * On click, opens the avatar editor through IntentNavigator for the contact shown by a
 * ContactDetailFragment, using the fragment's contactId and contactColor.
 */
package com.tellatia.fragment;

import android.view.View;

import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.utils.IntentNavigator;

class CallContactClickListener implements View.OnClickListener
{
  CallContactClickListener(final ContactDetailFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final View view)
  {
    // The cast means the host activity must be a ContactDetailActivity, or this line throws
    // ClassCastException. The raw contact id is read at click time, not when the listener is
    // built.
    final long rawContactId =
        ((ContactDetailActivity) this.fragment.getActivity()).getRawContactId();
    IntentNavigator.startAvatarEditor(this.fragment.getActivity(),
        this.fragment.contactId,
        this.fragment.contactColor,
        rawContactId);
  }

  final ContactDetailFragment fragment;
}
