/*
 * Runs a contact search screen that shows its results in a pinned-header list through a
 * ContactAdapter, and reads from the starting intent whether the caller wants to add a number to a
 * contact. Typed text, editor actions, list taps, the back icon and the delete icon are each
 * handed to a small listener object that receives this activity. LuceneService is bound at
 * creation and unbound on destroy. Data delivered to onData with type 1001 replaces the adapter's
 * contacts.
 */
package com.tellatia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.ContactListItem;
import com.tellatia.adapter.ContactAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.service.DataCallback;
import com.tellatia.service.LuceneService;
import com.tellatia.widget.FontIconView;

import java.util.ArrayList;

import lb.library.PinnedHeaderListView;

public class ContactSearchActivity extends BaseActivity implements DataCallback {
    private static final String className = ContactSearchActivity.class.getName();
    @Bind(R.id.fiv_back)
    FontIconView fiv_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.lv_contact)
    PinnedHeaderListView lv_contact;
    @Bind(R.id.iv_delete)
    ImageView iv_delete;

    boolean bound = false;
    /**
     * True only when bindService accepted the request; onDestroy unbinds only in that case and
     * resets the flag first, so a repeated destroy does not unbind twice.
     */
    private boolean bindRequested = false;
    String number;
    Boolean addToContact;
    LuceneService luceneService;

    ContactAdapter adapter;

    /**
     * Connection to LuceneService
     */
    private ServiceConnection serviceConnection = new ContactSearchServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_search);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Missing extras give false for the flag and null for the number.
        addToContact = getIntent().getBooleanExtra("isAddToContact", false);
        number = getIntent().getStringExtra("number");

        // The list starts empty and stays that way until onData supplies contacts.
        adapter = new ContactAdapter(this, new ArrayList<ContactListItem>(), false);
        lv_contact.setAdapter(adapter);

        et_search.addTextChangedListener(new ContactSearchTextWatcher(this));

        et_search.setOnEditorActionListener(new ContactSearchEditorActionListener(this));

        lv_contact.setOnItemClickListener(new ContactSearchItemClickListener(this));

        fiv_back.setOnClickListener(new ContactSearchCloseListener(this));

        iv_delete.setOnClickListener(new ContactSearchBackspaceListener(this));

        Intent intent = new Intent(this, LuceneService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running; the return value is
        // kept so that only an accepted request is later unbound.
        bindRequested = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onData(int typeId, HttpResult result) {
        // Only type 1001 is handled and any other type is ignored. A ContentResult replaces the
        // list and sets the pinned header to white text on a gray background, a SuccessResult
        // clears the list, and any other result leaves it unchanged.
        switch (typeId) {
            case 1001:
                if (result instanceof ContentResult) {
                    // The raw ArrayList cast relies on the content holding ContactListItem
                    // objects.
                    adapter.setContacts((ArrayList) ((ContentResult) result).getContent());
                    adapter.setPinnedHeaderTextColor(getResources().getColor(android.R.color.white));
                    adapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.base_text_gray));
                } else if (result instanceof SuccessResult) {
                    adapter.setContacts(new ArrayList<ContactListItem>());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The View parameter fits a click-handler signature; it is ignored and the standard back
     * handling runs.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind from the service
        if (bindRequested) {
            bindRequested = false;
            unbindService(serviceConnection);
        }
    }
}
