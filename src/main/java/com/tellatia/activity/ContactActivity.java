/*
 * Hosts the contact list fragment inside a single container and sends the back key to the main
 * screen rather than just closing. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores it itself.
 */
package com.tellatia.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.fragment.ContactFragment;
import com.tellatia.utils.IntentNavigator;

/**
 * 通讯录主界面.
 */
public class ContactActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Replaces the default finish with navigation to the main screen; the superclass handler
        // is never called.
        IntentNavigator.startMain(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        setDisplayHomeAsUp();
        // Adding only when there is no saved state keeps a recreated activity from ending up with
        // two ContactFragments in ll_container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fContact = new ContactFragment();
            ft.add(R.id.ll_container, fContact).show(fContact);
            ft.commit();
        }
    }
}
