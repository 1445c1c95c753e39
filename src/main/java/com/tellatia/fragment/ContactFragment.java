/*
 * Shows the device's contacts in a pinned-header list with floating buttons for adding, bulk
 * texting and searching, plus an organisation cursor fed to the same adapter. The contact list is
 * read synchronously from the contacts provider when the view is created and again on every
 * resume. Each time, a placeholder item is inserted at index 0 so that list positions index
 * straight into the contacts field. Loader 1001 delivers the organisation cursor and swaps it into
 * the adapter. The fragment also binds LuceneService and asks it to update its index when a 1002
 * data callback succeeds.
 */
package com.tellatia.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.tellatia.R;
import com.tellatia.activity.ContactSearchActivity;
import com.tellatia.adapter.ContactListItem;
import com.tellatia.adapter.ContactAdapter;
import com.tellatia.adapter.SortedCursor;
import com.tellatia.app.ServiceFragment;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.provider.ContactProvider;
import com.tellatia.service.DataCallback;
import com.tellatia.service.LuceneService;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.utils.PinyinHelper;
import com.tellatia.utils.contactList.ContactsProjection;

import java.util.ArrayList;
import java.util.Random;

import lb.library.PinnedHeaderListView;

public class ContactFragment extends ServiceFragment implements LoaderCallbacks<Cursor>, DataCallback {

    @Bind(R.id.listview)
    PinnedHeaderListView mListView;
    @Bind(R.id.btn_batch_sms)
    FloatingActionButton btn_batch_sms;
    @Bind(R.id.btn_add)
    FloatingActionButton btn_add;
    @Bind(R.id.btn_search)
    FloatingActionButton btn_search;
    @Bind(R.id.fam_menu)
    FloatingActionsMenu fam_menu;
    @Bind(R.id.fl_mask)
    FrameLayout fl_shadow;
    @Bind(R.id.srl_refresh)
    SwipeRefreshLayout srl_refresh;

    /**
     * The same list the adapter shows, placeholder at index 0 included; it is replaced on each
     * resume.
     */
    private ArrayList<ContactListItem> contacts;
    LuceneService luceneService;
    /**
     * Checked before luceneService is used.
     */
    boolean serviceBound = false;
    /**
     * Records whether bindService accepted the request, so onDestroy unbinds only in that case and
     * only once.
     */
    private boolean serviceBindRequested = false;
    private ContactAdapter contactAdapter;
    ServiceConnection serviceConnection = new ContactServiceConnection(this);

    /**
     * 加载联系人数据
     *
     */
    private ArrayList<ContactListItem> loadContacts() {
        ArrayList<ContactListItem> result;
        PinyinHelper pinyinHelper = PinyinHelper.from(getActivity());
        // Without READ_CONTACTS the method returns 1000 random names instead of real contacts.
        if (hasContactsPermission()) {
            Uri uri = ContactsProjection.contentUri;
            String[] projection = ContactsProjection.projection;
            // 只保留有电话号码的联系人
            String selection = ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1";
            // 排序
            String sortKey = ContactsProjection.sortKey;
            @SuppressWarnings("deprecation")
            Cursor managedCursor = getActivity().getContentResolver().query(uri, projection, selection, null, sortKey);
            // SortedCursor reorders the rows by the display_name column; both it and the
            // underlying cursor are closed once the items are built.
            Cursor cl = new SortedCursor(getActivity(), managedCursor, "display_name");
            result = new ArrayList<ContactListItem>();
            if (cl.getCount() != 0) {
                cl.moveToFirst();
                do {
                    ContactListItem contact2 = new ContactListItem();
                    // Column positions follow ContactsProjection.projection: 0 is the contact id,
                    // 1 is the lookup key used with it to build the lookup URI, 2 is the display
                    // name and 3 is the photo key.
                    contact2.lookupUri = ContactsContract.Contacts.getLookupUri(cl.getLong(0), cl.getString(1));
                    contact2.id = cl.getLong(0);
                    contact2.displayName = cl.getString(2);
                    contact2.photoKey = cl.getString(3);
                    // The index key is the first letter of the uppercased pinyin of the name; for
                    // example, a name that converts to "zhang san" is filed under "Z".
                    contact2.indexKey = "" + pinyinHelper.toPinyin(contact2.displayName).toUpperCase().charAt(0);
                    result.add(contact2);
                } while (cl.moveToNext());
            }
            cl.close();
            managedCursor.close();
        } else {
            result = new ArrayList<>();
            Random random = new Random();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < 1000; i++) {
                ContactListItem contact2 = new ContactListItem();
                // The builder is reused for every name, so it is emptied before each one.
                stringBuilder.delete(0, stringBuilder.length());
                // 姓名由[1,10]个随机字母或数字组成
                int size = random.nextInt(10) + 1;
                for (int j = 0; j < size; j++) {
                    // Each character is a lowercase letter, an uppercase letter or a digit, with
                    // equal odds for the three classes; for example, a size of 3 could give "a7Q".
                    switch (random.nextInt(3)) {
                        case 0:
                            stringBuilder.append((char) (random.nextInt(26) + 'a'));
                            break;
                        case 1:
                            stringBuilder.append((char) (random.nextInt(26) + 'A'));
                            break;
                        case 2:
                            stringBuilder.append((char) (random.nextInt(10) + '0'));
                            break;
                    }
                }
                contact2.displayName = stringBuilder.toString();
                contact2.indexKey = "" + pinyinHelper.toPinyin(contact2.displayName).toUpperCase().charAt(0);
                result.add(contact2);
            }
            Toast.makeText(getActivity(), "获取不到联系人，随机生成", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    private boolean hasContactsPermission() {
        // 是否已授予通讯录读取权限
        return getActivity().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onData(int what, HttpResult result) {
        switch (what) {
            case 1002:
                // The index is updated only when the service is bound and the reply is a success;
                // other what codes are ignored.
                if (serviceBound && result instanceof SuccessResult) {
                    luceneService.updateIndex();
                }
                break;
        }
    }

    public void updateAdapter(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case 1001:
                // Only loader 1001 is handled; the adapter keeps its cursor until onLoaderReset
                // swaps in null.
                contactAdapter.swapFirmCursor(cursor);
                break;
        }
    }

    /**
     * 新增联系人
     */
    @OnClick(R.id.btn_add)
    public void addContact() {
        IntentNavigator.startContactAdd(getActivity());
    }

    /***
     * 批量发送短信
     */
    @OnClick(R.id.btn_batch_sms)
    public void batchSms() {
        IntentNavigator.startBulkSms(getActivity());
        // Collapses the floating menu after launching, so it is closed on return.
        fam_menu.collapse();
    }

    @OnItemClick(R.id.listview)
    public void onContactClick(int position) {
        // The list position indexes contacts directly, which works because the adapter holds the
        // same list with the placeholder at 0; the contact id is passed as text.
        IntentNavigator.startContactDetail(getActivity(), String.valueOf(contacts.get(position).id),
                contacts.get(position).displayName, 1);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> result = null;
        switch (id) {
            case 1001:
                // Queries the provider's firm organisation URI with no selection or sort order;
                // the projection puts two COUNT aggregates next to the organisation columns.
                result = new CursorLoader(getActivity(), ContactProvider.firmOrganUri,
                        new String[]{"_id", "organ_id", "organ_name", "COUNT(_id)", "COUNT(dept_id)"},
                        null, null, null);
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, view);
        bindMainService();
        // The list is built before the adapter, which receives it with the placeholder already at
        // the front.
        contacts = loadContacts();
        // 首项为占位条目
        contacts.add(0, new ContactListItem());
        contactAdapter = new ContactAdapter(getActivity(), contacts, true);
        contactAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(android.R.color.white));
        contactAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.base_text_gray));
        // The pinned header is inflated against the list without being attached, so the list can
        // draw it as its section header.
        mListView.setPinnedHeaderView(inflater.inflate(R.layout.contact_list_pinned_header_listview_side_header,
                mListView, false));
        mListView.setAdapter(contactAdapter);
        mListView.setOnScrollListener(contactAdapter);
        mListView.setEnableHeaderTransparencyChanges(false);
        srl_refresh.setColorSchemeColors(com.tellatia.utils.CommonUtil.getPrimaryColor(getActivity()));
        srl_refresh.setOnRefreshListener(new RefreshListener(this));
        fam_menu.setOnFloatingActionsMenuUpdateListener(new FabMenuListener(this));
        fl_shadow.setOnTouchListener(new ShadowTouchListener(this));
        // Loader 1001 belongs to this fragment's own loader manager, so it follows the fragment's
        // lifecycle.
        getLoaderManager().initLoader(1001, null, this);

        Intent intent = new Intent(getActivity(), LuceneService.class);
        // bindService returns false when the service cannot be bound, and that result decides
        // whether onDestroy unbinds.
        serviceBindRequested = getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceBindRequested) {
            // The flag is cleared before unbinding, so a repeated onDestroy cannot unbind twice.
            serviceBindRequested = false;
            getActivity().unbindService(serviceConnection);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        updateAdapter(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Passing null makes the adapter drop the organisation cursor before the loader closes it.
        contactAdapter.swapFirmCursor(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so contacts added on another screen appear on return; the first
        // resume after onCreateView repeats the load done there.
        contacts = loadContacts();
        // 首项为占位条目
        contacts.add(0, new ContactListItem());
        contactAdapter.setContacts(contacts);
    }

    @OnClick(R.id.btn_search)
    public void searchContact() {
        startActivity(new Intent(getActivity(), ContactSearchActivity.class));
        fam_menu.collapse();
    }
}
