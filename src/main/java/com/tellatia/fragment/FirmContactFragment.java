/*
 * Shows a firm's departments as groups of an expandable list, each group holding its members. Two
 * cursor loaders run in order: the department query fills the adapter with empty groups, and only
 * then is the member query started, so each member row can be attached to the group with its
 * dept_id. A content observer on the organisation URI and a swipe-refresh listener drive reloads.
 * After a successful refresh event, a bound LuceneService has its index cleared. The main service
 * and LuceneService are bound when the view is built, and LuceneService is unbound in onDestroy.
 */
package com.tellatia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.adapter.FirmContactAdapter;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.app.ServiceFragment;
import com.tellatia.domain.FirmContact;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.provider.ContactProvider;
import com.tellatia.service.DataCallback;
import com.tellatia.service.LuceneService;
import com.tellatia.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmContactFragment extends ServiceFragment implements
        LoaderCallbacks, DataCallback {
    /**
     * Loader IDs and the callback code passed through onData; handleCursor, onCreateLoader and
     * onData switch on these values, so they must stay distinct.
     */
    private final int deptLoaderId = 1001;
    private final int memberLoaderId = 1002;
    private final int refreshEventCode = 1003;

    @Bind(R.id.elv_firm_contact)
    ExpandableListView elv_firm_contact;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    FirmContactAdapter adapter;

    /**
     * bound guards the use of luceneService in onData, since the reference is only usable while a
     * connection is live. bindRequested records whether bindService succeeded, so onDestroy
     * unbinds only a connection that exists.
     */
    boolean bound = false;
    private boolean bindRequested = false;
    LuceneService luceneService;
    String lastPhone;
    ServiceConnection connection = new FirmContactServiceConnection(this);
    /**
     * The handler is shared with the content observer created in onCreateView. Because it takes
     * the looper of the thread that constructs the fragment, change notifications are handled on
     * that thread by FirmContactLoadHandler.
     */
    Handler handler = new Handler(new FirmContactLoadHandler(this));
    ContentObserver observer;

    @Override
    public void onData(int what, HttpResult result) {
        // Clears the search index only when the refresh event succeeded and the service is bound;
        // any other event code or result is ignored.
        switch (what) {
            case refreshEventCode:
                if (bound && result instanceof SuccessResult) {
                    luceneService.clearIndex();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the two loader cursors into the adapter's group list, where each group is a map
     * holding dept_id, dept_name and a member list. Members can only be attached once the groups
     * exist, which is why the department case is the one that starts the member loader.
     */
    public void handleCursor(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case deptLoaderId:
                adapter.clear();
                List<Map<String, Object>> items = adapter.getItems();
                // A loader can hand back a cursor that was already read to its end, so the cursor
                // is rewound before iterating.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    Map<String, Object> item = new HashMap<>();
                    item.put("dept_id",
                            cursor.getInt(cursor.getColumnIndexOrThrow("dept_id")));
                    item.put("dept_name",
                            cursor.getString(cursor
                                    .getColumnIndexOrThrow("dept_name")));
                    item.put("member", new ArrayList<FirmContact>());
                    items.add(item);
                }
                // Groups appear with empty member lists until the member query returns.
                adapter.notifyDataSetChanged();
                // With no member loader yet, it is initialised. A started one is restarted so its
                // query runs again against the new groups. A stopped one is initialised, which
                // reuses the existing loader.
                Loader<Cursor> memberLoader = getLoaderManager().getLoader(
                        memberLoaderId);
                if (memberLoader == null) {
                    getLoaderManager().initLoader(memberLoaderId, null, this);
                } else if (getLoaderManager().getLoader(memberLoaderId)
                        .isStarted()) {
                    getLoaderManager().restartLoader(memberLoaderId, null, this);
                } else {
                    getLoaderManager().initLoader(memberLoaderId, null, this);
                }
                break;
            case memberLoaderId:
                // first, we need map the list with the dept_id
                List<Map<String, Object>> deptItems = adapter.getItems();
                // Maps dept_id to its group position; a repeated dept_id keeps its first position.
                // Example: groups for dept 5 then dept 7 give {5:0, 7:1}.
                Map<Integer, Integer> maps = new HashMap<>();
                for (int i = 0; i < deptItems.size(); i++) {
                    Map<String, Object> item = deptItems.get(i);
                    if (!maps.containsKey((Integer) item.get("dept_id"))) {
                        maps.put((Integer) item.get("dept_id"), i);
                    }
                }
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    int dept_id = cursor.getInt(cursor
                            .getColumnIndexOrThrow("dept_id"));
                    String display_name = cursor.getString(cursor
                            .getColumnIndexOrThrow("display_name"));
                    String phone = cursor.getString(cursor
                            .getColumnIndexOrThrow("phone"));
                    int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    int isManager = cursor.getInt(cursor.getColumnIndex("is_manager"));
                    FirmContact firmContact = new FirmContact();
                    firmContact.setId(id);
                    firmContact.setDeptId(dept_id);
                    firmContact.setDisplayName(display_name);
                    firmContact.setPhone(phone);
                    firmContact.setIsManager(isManager);
                    // A member whose dept_id has no group, such as 9 in the example above, is
                    // dropped. Matched members also get their department's name copied onto them.
                    Integer index = maps.get(dept_id);
                    if (index != null) {
                        Map<String, Object> deptItem = deptItems.get(index);
                        firmContact.setDeptName((String) deptItem.get("dept_name"));
                        List<FirmContact> members = (List<FirmContact>) deptItem.get("member");
                        members.add(firmContact);
                    }
                }
                adapter.notifyDataSetChanged();
                // The swipe spinner ends only after members are in, since a refresh covers both
                // queries.
                if (srl_refresh.isRefreshing()) {
                    srl_refresh.setRefreshing(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the department loader here begins the chain; the member loader follows from
        // handleCursor.
        getLoaderManager().initLoader(deptLoaderId, null, this);
        BaseApplication application = (BaseApplication) getActivity()
                .getApplicationContext();
        // lastPhone falls back to an empty string when the setting is absent.
        lastPhone = application.getStringSetting(PreferenceKey.LAST_PHONE, "");
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // An unknown loader ID returns null.
        Loader<Cursor> ret = null;
        switch (id) {
            case deptLoaderId:
                Uri deptUri = ContactProvider.firmDeptUri;
                String[] deptProjection = {"dept_id", "dept_name"};
                // Both selections filter on the organisation ID from the host activity, so this
                // fragment must be hosted by FirmActivity or the cast fails.
                String deptSelection = "organ_id="
                        + ((FirmActivity) getActivity()).getOrganId();
                ret = new CursorLoader(getActivity(), deptUri,
                        deptProjection, deptSelection, null, null);
                break;
            case memberLoaderId:
                Uri memberUri = ContactProvider.firmContactUri;
                String[] memberProjection = {"dept_id", "display_name",
                        "phone", "id", "is_manager"};
                String memberSelection = "organ_id="
                        + ((FirmActivity) getActivity()).getOrganId();
                ret = new CursorLoader(getActivity(), memberUri,
                        memberProjection, memberSelection, null,
                        "is_manager DESC");
                break;
            default:
                break;
        }
        return ret;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_firm_contact_new,
                container,
                false);
        ButterKnife.bind(this, view);
        // Both services are bound here, once each time the view is created.
        bindMainService();
        // bindService returns false when the service cannot be bound. That result is kept so
        // onDestroy does not unbind a connection that was never made.
        bindRequested = getActivity().bindService(new Intent(getActivity(), LuceneService.class), connection, Context.BIND_AUTO_CREATE);
        adapter = new FirmContactAdapter(getActivity());
        elv_firm_contact.setAdapter(adapter);
        elv_firm_contact.setGroupIndicator(null);
        elv_firm_contact
                .setOnGroupExpandListener(new FirmContactGroupExpandListener(this));
        elv_firm_contact
                .setOnGroupCollapseListener(new FirmContactGroupCollapseListener(this));
        elv_firm_contact
                .setOnChildClickListener(new FirmContactChildClickListener(this));
        // The observer watches the organisation URI and its descendants (the true flag) and
        // reports through the shared handler; it is unregistered in onDestroyView.
        observer = new FirmContactObserver(this, handler);
        getActivity().getContentResolver().registerContentObserver(
                ContactProvider.firmOrganUri, true,
                observer);
        srl_refresh.setColorSchemeColors(CommonUtil
                .getPrimaryColor(getActivity()));
        srl_refresh
                .setOnRefreshListener(new FirmContactRefreshListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindRequested) {
            // Clearing the flag before unbinding keeps a repeat call from unbinding the same
            // connection twice.
            bindRequested = false;
            getActivity().unbindService(connection);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the observer after unregistering keeps a later call from unregistering it again.
        // ButterKnife.unbind then clears the view fields.
        if (observer != null) {
            getActivity().getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The raw Loader type is used, so the data is cast to Cursor; both loaders built by
        // onCreateLoader are CursorLoaders.
        handleCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader arg0) {
        // Empties the adapter when a loader's data is released.
        adapter.clear();
    }

}
