/*
 * Shows one contact's details by chaining activity-scoped cursor loaders, where each reply fills
 * part of the layout and starts the next query. With a contact id the chain runs from the base
 * query (id 6) to the detail data (id 1) and, once, from the group list (id 5) to group membership
 * (id 3). Without a contact id, only the number passed in is shown and the group row is hidden.
 * The loader ids are the only link between onCreateLoader, which stamps a start time and builds
 * each query, and handleLoaderResult, which dispatches on the same ids. Results collect in a
 * Contact returned by getContact, and in a group id set and a title map that the group replies
 * fill and reset.
 */
package com.tellatia.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.florent37.materialviewpager.MaterialViewPagerHeaderView;
import com.github.florent37.materialviewpager.MaterialViewPagerHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.tellatia.R;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.domain.Contact;
import com.tellatia.domain.SerializableHashSet;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.widget.DensityUtils;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.contact.ContactDetailFactory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ContactDetailFragment extends Fragment implements LoaderCallbacks<Cursor> {

    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.ll_black)
    LinearLayout ll_black;
    @Bind(R.id.ll_detail)
    LinearLayout ll_detail;
    @Bind(R.id.tv_group)
    TextView tv_group;
    @Bind(R.id.ll_group)
    RelativeLayout ll_group;
    /**
     * Bound to the ll_content id rather than an id named after the field; onCreateView tints it
     * with the contact colour.
     */
    @Bind(R.id.ll_content)
    FontIconView fiv_group_icon;
    @Bind(R.id.ll_root)
    LinearLayout ll_root;
    @Bind(R.id.head)
    MaterialViewPagerHeaderView head;
    /**
     * Query factory for every loader this fragment creates; it is built in onCreateView before any
     * loader starts.
     */
    ContactsUtil cursorLoaders;
    /**
     * A null or empty contactId makes onCreateView build the number-only layout and leave the
     * header without a call listener.
     */
    String contactId;
    int contactColor;
    private ObservableScrollView scrollView;
    private String contactNumber;

    /**
     * Start times in milliseconds, set in onCreateLoader and subtracted in handleLoaderResult to
     * log how long each query took.
     */
    long contactQueryStart, numberQueryStart, groupQueryStart, groupListQueryStart, baseQueryStart;
    /**
     * Group row ids the contact belongs to, cleared and refilled on every membership reply.
     */
    SerializableHashSet<Long> groupIds;
    /**
     * Groups chosen on the selection screen, replaced from the result intent in onActivityResult.
     */
    SerializableHashSet<Long> selectedGroups;
    /**
     * Cache from group id to title, filled by the group list reply and read when membership rows
     * are turned into the group label.
     */
    Map<Long, String> groupTitles;
    private ContactDetailFactory viewFactory;
    private Contact contact;
    /**
     * Makes sure the group list query is started only once per fragment instance, even when base
     * replies arrive more than once.
     */
    private boolean groupsNotLoaded = true;


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Gets the platform's internal status_bar_height resource id through reflection and
        // converts it to pixels for the current density. Any failure, such as a missing field, is
        // logged and returns 75 pixels.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.d(ContactDetailFragment.class.getSimpleName(), "get status bar height fail");
            e.printStackTrace();
            return 75;
        }
    }

    /**
     * Returns the Contact built from loader replies; it holds only what those replies have added
     * so far.
     */
    public Contact getContact() {
        return contact;
    }

    /**
     * 联系人信息更新回调
     */
    public void handleLoaderResult(Loader<Cursor> loader, Cursor cursor) {
        // Dispatch uses the loader id alone, so each id here must match the query built for it in
        // onCreateLoader.
        switch (loader.getId()) {
            case 2:
                Log.i("Loader-Time", "TASK_QUERY_BY_NUMBER: " + (System.currentTimeMillis() - numberQueryStart));
                // moveToFirst also fails on an empty cursor, so a lookup with no match and a null
                // cursor both end in the not-found toast.
                if (cursor == null || !cursor.moveToFirst()) {
                    Toast.makeText(getActivity(), "联系人不存在", Toast.LENGTH_SHORT).show();
                } else {
                    // A match starts the detail and membership queries. initLoader reuses an
                    // existing loader with the same id and redelivers its result instead of
                    // querying again.
                    getActivity().getSupportLoaderManager().initLoader(1, null, this);
                    getActivity().getSupportLoaderManager().initLoader(3, null, this);
                }
                break;
            case 1:
                Log.i("Loader-Time", "TASK_QUERY_BY_CONTACT_ID: " + (System.currentTimeMillis() - contactQueryStart));
                // Position -1 means the cursor has not been walked yet. A redelivered cursor
                // already moved to its end is skipped, so rows are never rebuilt from an exhausted
                // cursor.
                if (cursor != null && cursor.getCount() > 0 && cursor.getPosition() == -1) {
                    Log.d(ContactDetailFragment.class.getSimpleName(),
                            "[onLoadFinished => cursor index: " + cursor.getPosition() + "]");
                    // Clears earlier rows so that a fresh result replaces the list instead of
                    // adding to it.
                    ll_detail.removeAllViews();
                    while (cursor.moveToNext()) {
                        // Phone.NUMBER names the generic data1 column, which in email and postal
                        // rows holds the address and the formatted address. One read therefore
                        // serves all three mime types.
                        String data = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String mimeType = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.MIMETYPE));
                        View view;
                        switch (mimeType) {
                            // Phone rows are only recorded on the contact here; the visible phone
                            // items come from the base query reply.
                            case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                                contact.addDetail(0L, 0, data);
                                break;
                            case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                                view = viewFactory.createItemView(1, data, 1001, contactColor);
                                ll_detail.addView(view);
                                contact.addDetail(0L, 1, data);
                                break;
                            case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                                view = viewFactory.createItemView(2, data, 1001, contactColor);
                                ll_detail.addView(view);
                                contact.addDetail(0L, 2, data);
                                break;
                        }
                    }
                }
                break;
            case 6: {
                Log.i("Loader-Time", "TASK_QUERY_BASE_BY_CONTACT_ID: " + (System.currentTimeMillis() - baseQueryStart));
                if (cursor != null && cursor.getCount() != 0) {
                    String contactName = "陌生人";
                    ll_phone.removeAllViews();
                    while (cursor.moveToNext()) {
                        // Each row overwrites the name, so with several phone rows the name
                        // recorded is the one from the last row.
                        contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String data = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        View view;
                        // Each row becomes one phone item showing the number after
                        // CommonUtil.formatPhone.
                        view = viewFactory.createItemView(0, com.tellatia.utils.CommonUtil.formatPhone(data), 1001, contactColor);
                        ll_phone.addView(view);
                    }
                    contact.addDetail(0L, -1, contactName);
                }
                // The detail data query starts even when the base query returned null or no rows.
                getActivity().getSupportLoaderManager().initLoader(1, null, this);
                if (groupsNotLoaded) {
                    // 加载联系人分组
                    getActivity().getSupportLoaderManager().initLoader(5, null, this);
                    groupsNotLoaded = false;
                }
            }
            break;
            case 3:
                Log.i("Loader-Time", "TASK_QUERY_GROUP_BY_CONTACT_ID: " + (System.currentTimeMillis() - groupQueryStart));
                // Any non-null cursor enters here, including an empty one, which leaves the label
                // at the default group text.
                if (cursor != null && cursor.getCount() >= 0) {
                    /**
                     * 重置已选中组
                     */
                    groupIds.clear();
                    tv_group.setText(getResources().getString(R.string.default_contact_group));
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.DATA1));
                        groupIds.add(id);
                        // Ids without a cached title still go into groupIds but add nothing to the
                        // label. For example, memberships 3 and 7 with titles "Family" and "Work"
                        // cached give "Family , Work", while with only 7 cached the label is just
                        // "Work".
                        if (groupTitles != null && groupTitles.size() >= 0 && groupTitles.get(id) != null) {
                            if (getResources().getString(R.string.default_contact_group).equals(tv_group.getText())) {
                                tv_group.setText(groupTitles.get(id));
                            } else {
                                tv_group.setText(tv_group.getText() + " , " + groupTitles.get(id));
                            }
                        }
                    }
                    // 销毁该分组加载器
                    getActivity().getSupportLoaderManager().destroyLoader(3);
                }
                break;
            case 5:
                Log.i("Loader-Time", "TASK_QUERY_GROUP: " + (System.currentTimeMillis() - groupListQueryStart));
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // 将分组缓存起来
                        groupTitles.put(cursor.getLong(cursor.getColumnIndex(ContactsContract.Groups._ID)),
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE)));
                    }
                }
                // Membership is queried only after the title cache has been filled, so the label
                // can show titles; this also runs when the group cursor is null.
                getActivity().getSupportLoaderManager().initLoader(3, null, this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5: {
                // Only a successful result that carries an intent replaces the selected groups.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                selectedGroups = (SerializableHashSet<Long>) data.getSerializableExtra("param_select_groups");
                // GroupLoadTask receives this fragment and runs on its own new thread, off the
                // main thread.
                new Thread(new GroupLoadTask(this)).start();
                break;
            }
        }
    }

    // 通过多个 loader 实现 一次数据请求服务
    @Override
    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
        // An id not listed below returns null.
        Loader<Cursor> result = null;
        switch (id) {
            case 1:
                contactQueryStart = System.currentTimeMillis();
                result = cursorLoaders.createDataLoader(contactId);
                break;
            case 2:
                numberQueryStart = System.currentTimeMillis();
                // Loader 2 needs a Bundle with the number under "data1"; the other ids ignore
                // args.
                String contactNumber = args.getString("data1");
                result = cursorLoaders.createPhoneLookupLoader(contactNumber);
                break;
            case 6:
                baseQueryStart = System.currentTimeMillis();
                result = cursorLoaders.createRecentContactLoader(contactId);
                break;
            case 3:
                groupQueryStart = System.currentTimeMillis();
                result = cursorLoaders.createGroupMembershipLoader(contactId);
                break;
            case 5:
                groupListQueryStart = System.currentTimeMillis();
                result = cursorLoaders.createGroupsLoader();
                break;
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        ButterKnife.bind(this, view);
        cursorLoaders = ContactsUtil.from(getActivity());
        Bundle bundle = getArguments();
        contactId = bundle.getString("contact_id");
        // The contact colour defaults to 0xFF757575 when the argument is missing; it tints the
        // detail items, the group icon and the group label.
        contactColor = bundle.getInt("contact_color", 0xFF757575);
        contactNumber = getArguments().getString("contact_number");
        viewFactory = ContactDetailFactory.create(getActivity());
        // 保存已选中分组IDs
        groupIds = new SerializableHashSet<>();
        // 保存分组
        groupTitles = new HashMap<>();
        contact = new Contact();


        // Loaders start only after the helper, factory, collections and Contact above exist,
        // because initLoader can hand an existing result straight back to handleLoaderResult.
        if (!TextUtils.isEmpty(contactId)) {
            getActivity().getSupportLoaderManager().initLoader(6, null, this);
        } else {
            // 电话号码类
            View view1 = viewFactory.createItemView(0, com.tellatia.utils.CommonUtil.formatPhone(contactNumber), 1001, contactColor);
            ll_phone.addView(view1);
            View view2 = viewFactory.createItemView(4, contactNumber, 1001, contactColor);
            ll_black.addView(view2);
            ll_group.setVisibility(View.GONE);
        }
        // The group click listener is attached in both cases, even though the row is hidden when
        // there is no contact id.
        ll_group.setOnClickListener(new GroupSelectClickListener(ContactDetailFragment.this));

        if (!TextUtils.isEmpty(contactId)) {
            head.setOnClickListener(new CallContactClickListener(ContactDetailFragment.this));
        }
        fiv_group_icon.setTextColor(contactColor);
        tv_group.setTextColor(contactColor);

        // 内容区最小高度 = 屏幕高度 - 状态栏 - toolbar - header/2 - 6dp
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int realH = wm.getDefaultDisplay().getHeight();
        // Example: a 1920px screen, a 75px status bar, a 168px toolbar, a 600px header and 6dp =
        // 18px at density 3 give 1920 − 75 − 168 − 300 − 18 = 1359px. The toolbar and header are
        // static fields of ContactDetailActivity, and an unmeasured view subtracts 0.
        int realHeight = realH - getStatusBarHeight() - ContactDetailActivity.toolbar.getMeasuredHeight()
                - (ContactDetailActivity.headerView.getMeasuredHeight() / 2) - DensityUtils.dp2px(getActivity(), 6.0F);
        ll_root.setMinimumHeight(realHeight);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets to null the view fields that handleLoaderResult writes to.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        handleLoaderResult(loader, cursor);
    }

    /**
     * The fragment keeps no reference to any cursor, so there is nothing to release on reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this page's scroll view with the pager helper so the shared header reacts to
        // its scrolling.
        scrollView = (ObservableScrollView) view.findViewById(R.id.scrollView);
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView, null);
    }
}
