/*
 * Supplies the two pages of the contact detail screen, reusing the activity's summaryFragment and
 * detailFragment instances. Each page gets arguments that identify the contact by id and header
 * colour, or, when there is no contact id, by phone number alone.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

class ContactDetailPagerAdapter extends FragmentStatePagerAdapter {
    final ContactDetailActivity activity;

    ContactDetailPagerAdapter(ContactDetailActivity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh Bundle is built on every call and set on the fragment before it is returned.
        Bundle arguments = new Bundle();

        if (TextUtils.isEmpty(activity.contactId)) {
            arguments.putString("contact_number", activity.phoneNumber);
        } else {
            arguments.putString("contact_id", activity.contactId);
            arguments.putInt("contact_color", activity.headerColor);
        }

        switch (position) {
            case 0:
                activity.summaryFragment.setArguments(arguments);
                return activity.summaryFragment;
            case 1:
                activity.detailFragment.setArguments(arguments);
                return activity.detailFragment;
            default:
                // Positions outside 0 and 1 do not arise while getCount returns 2.
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are picked by position modulo 2: page 0 is the call records tab and page 1 the
        // detailed information tab.
        switch (position % 2) {
            case 0:
                return "通话记录";
            case 1:
                return "详细信息";
        }
        // Reached only for negative positions, whose remainder is negative, e.g. -1 % 2 is -1.
        return "";
    }
}
