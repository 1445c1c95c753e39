/*
 * Shows one contact, or a stranger's number, in a MaterialViewPager with a call-log page and a
 * detail page, and lets the user mark the number's type. onCreate reads contact_id, fragment_type,
 * data1 and display_name from the launching Intent. A non-empty contact_id picks a header color
 * and starts loader 1001, whose cursor onLoadFinished hands to loadRawContactId; an empty one
 * gives a grey header and the default avatar. The mark methods write to
 * ContactProvider.strangersUri keyed by phoneNumber, and the remote variants then send a
 * ContactMarkRequest. toolbar, pagerTitleStrip and headerView are static and shared by all
 * instances, so onDestroy clears each only while it still holds this instance's view.
 */
package com.tellatia.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.MaterialViewPager;
import com.tellatia.R;
import com.tellatia.app.BaseApplication;
import com.tellatia.fragment.CallLogDetailFragment;
import com.tellatia.fragment.ContactDetailFragment;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.utils.IntentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看联系人详情
 *
 */
public class ContactDetailActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks {
    /**
     * Filled by ButterKnife.bind in onCreate, which must run before any use of the pager below.
     */
    @Bind(R.id.materialViewPager)
    MaterialViewPager materialViewPager;

    /**
     * Index of the pager page selected at start, taken from the fragment_type extra with 1 as the
     * default.
     */
    private int fragmentType;
    private ImageView headerImage;
    private ContactsUtil contactManager;
    /**
     * iconNames, iconLabels and iconResIds are parallel six-entry arrays filled by initMenuItems.
     */
    String[] iconNames;
    String[] iconLabels;
    int[] iconResIds;
    /**
     * One map per mark option, with the icon-font string under "font" and the label under "text".
     */
    List<Map<String, Object>> menuItems;
    /**
     * Built and configured on the first showMarkPopup call and kept for later calls.
     */
    PopupWindow markPopup;
    private GridView markGrid;
    private Button cancelButton;
    private TextView labelNumView;
    private LinearLayout rootLayout;
    private int[] textBackgroundColors;
    /**
     * Stays 0 until loader 1001 delivers a row.
     */
    private long rawContactId;
    private String logTag = "ContactDetailActivity";
    CallLogDetailFragment summaryFragment;
    ContactDetailFragment detailFragment;
    String contactId;
    String phoneNumber;
    /**
     * Default label, replaced in onCreate by the display_name extra, which may itself be null.
     */
    private String displayName = "陌生人";
    /**
     * These static views are set in onCreate and read from outside this class; onDestroy releases
     * them only if they still belong to this instance.
     */
    public static Toolbar toolbar;
    public static PagerSlidingTabStrip pagerTitleStrip;
    public static View headerView;
    /**
     * Builds menuItems by walking iconNames, so iconLabels must be at least as long as iconNames.
     */
    private void initMenuItems() {
        iconNames = new String[]{getResources().getString(R.string.font_icon_call), getResources().getString(R.string.font_icon_deliver),
                getResources().getString(R.string.font_icon_charge), getResources().getString(R.string.font_icon_house),
                getResources().getString(R.string.font_icon_work), getResources().getString(R.string.font_icon_setting)};
        iconLabels = new String[]{"骚扰电话", "快递外卖", "诈骗钓鱼", "房产中介", "业务推销", "移除标记"};
        iconResIds = new int[]{R.drawable.icon_circle_01, R.drawable.icon_circle_02, R.drawable.icon_circle_03, R.drawable.icon_circle_04, R.drawable.icon_circle_05, R.drawable.icon_circle_06};
        menuItems = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = null;
        for (int i = 0; i < this.iconNames.length; i++) {
            map = new HashMap<>();
            map.put("font", this.iconNames[i]);
            map.put("text", this.iconLabels[i]);
            menuItems.add(map);
        }
    }

    /**
     * Handles only loader 1001. It takes _id from the first row, so an empty cursor leaves
     * rawContactId unchanged; the cursor must not be null.
     */
    public void loadRawContactId(Loader<Cursor> cursorLoader, Cursor cursor) {
        switch (cursorLoader.getId()) {
            case 1001:
                if (cursor.moveToNext()) {
                    rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                }
                break;
        }
    }

    /**
     * Inflates the mark layout on every call, wires the grid, cancel button and root-layout
     * listeners to this activity, shows the number being marked, and shows the popup full-width at
     * the bottom of the decor view.
     */
    private void showMarkPopup() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_window_add_mark, null);
        ContactMarkTypeAdapter adapter = new ContactMarkTypeAdapter(this);

        markGrid = (GridView) layout.findViewById(R.id.id_gird);
        markGrid.setSelector(new ColorDrawable(Color.GRAY));

        cancelButton = (Button) layout.findViewById(R.id.cancel);
        labelNumView = (TextView) layout.findViewById(R.id.label_num);
        rootLayout = (LinearLayout) layout.findViewById(R.id.ll_root);
        // Gives the cancel button the same text color as the number label.
        cancelButton.setTextColor(labelNumView.getCurrentTextColor());
        labelNumView.setText("标记号码  " + phoneNumber);
        markGrid.setAdapter(adapter);
        markGrid.setOnItemClickListener(new ContactMarkMenuItemListener(this));
        cancelButton.setOnClickListener(new ContactDetailDismissListener(this));
        rootLayout.setOnClickListener(new ContactDetailCancelListener(this));

        // The window settings are applied once; later calls only show the existing popup again.
        if (markPopup == null) {
            markPopup = new PopupWindow(layout);
            // A background drawable is set so that the focusable, outside-touchable popup can be
            // dismissed by touching outside it.
            markPopup.setBackgroundDrawable(new BitmapDrawable());
            markPopup.setFocusable(true);
            markPopup.setTouchable(true);
            markPopup.setOutsideTouchable(true);
            markPopup.setContentView(layout);
            markPopup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
            markPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            //为弹出窗口设置弹出动画
            markPopup.setAnimationStyle(R.style.popupStyle);
        }
        //将弹出框至于最底部,并且左右充满
        markPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Applies the size and animation settings to the popup now on screen.
        markPopup.update();
    }

    /**
     * Deletes every local mark row for phoneNumber, then notifies contactDisplayUri observers. Deleting
     * zero rows does not throw, so the toast appears only when the delete or the notify throws.
     */
    public void removeMark() {
        try {
            //移除数据,更新UI
            this.getContentResolver().delete(ContactProvider.strangersUri,
                    "number = ?",
                    new String[]{phoneNumber});
            //通知contentProvider Uri观察者UI发送改变
            BaseApplication.getAppContext().getContentResolver().notifyChange(ContactProvider.contactDisplayUri, null);
        } catch (Exception e) {
            CommonUtil.showToast(this, "移除失败,本地中尚无此号码的标记");
        }
    }

    /**
     * Replaces the local mark for phoneNumber: the delete then insert leaves one row from this
     * call, with num reset to 1. For example, markId 2 stores {number, num 1, mark 2}. Unlike
     * removeMark, any provider exception propagates to the caller.
     */
    public void saveMark(int markId) {
        ContentValues values = new ContentValues();
        values.put("number", phoneNumber);
        values.put("num", 1);
        values.put("mark", markId);
        this.getContentResolver().delete(ContactProvider.strangersUri, "number=?", new String[]{phoneNumber});
        this.getContentResolver().insert(ContactProvider.strangersUri, values);
    }

    /**
     * Clears the local mark first, then sends imei and tel with request code 1003. The request is
     * sent even if the local delete failed and showed a toast.
     */
    public void removeMarkRemote() {
        //移除数据,更新UI
        removeMark();
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(this));
        values.put("tel", phoneNumber);
        new ContactMarkRequest(ContactDetailActivity.this,
                "http://203.0.113.10:3001/mark/remove",
                values, 1003).execute();
    }

    /**
     * Stores the mark locally, then sends imei, tel and mark with request code 1002.
     */
    public void insertMarkRemote(int markId) {
        //保存数据更新UI
        saveMark(markId);
        //发送远程请求
        ContentValues values = new ContentValues();
        values.put("imei", CommonUtil.getImei(this));
        values.put("tel", phoneNumber);
        values.put("mark", markId);
        new ContactMarkRequest(ContactDetailActivity.this,
                "http://203.0.113.10:3001/mark/insert",
                values, 1002).execute();
    }

    public long getRawContactId() {
        return rawContactId;
    }

    /**
     * Replaced in onCreate by the palette color or by the opaque grey for strangers.
     */
    int headerColor = 0xcccccc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail_new);
        ButterKnife.bind(this);
        //初始化菜单元素
        initMenuItems();
        // contactId is an instance field, so it is null on every new instance and this setup runs
        // on each onCreate.
        if (contactId == null) {
            Intent intent = this.getIntent();
            contactId = intent.getStringExtra("contact_id");
            fragmentType = intent.getIntExtra("fragment_type", 1);
            phoneNumber = intent.getStringExtra("data1");
            displayName = intent.getStringExtra("display_name");
            headerImage = (ImageView) findViewById(R.id.materialviewpager_imageHeader);
            headerView = headerImage;
            contactManager = ContactsUtil.from(this);
            //非陌生人
            long contactIdLong;
            // A non-empty contact_id means a saved contact; an empty or missing one means a
            // stranger known only by number.
            if (!TextUtils.isEmpty(contactId)) {
                //获取@id的颜色
                textBackgroundColors = this.getResources().getIntArray(R.array.contacts_text_background_colors);
                // Long.parseLong throws if contact_id is not numeric. The header color is picked
                // by the contact id modulo the palette size: id 7 with 5 colors picks index 2.
                contactIdLong = Long.parseLong(contactId);
                headerColor = textBackgroundColors[(int) (contactIdLong % (textBackgroundColors.length))];
                //查询raw contact id
                getSupportLoaderManager().initLoader(1001, null, this);
                //陌生人
            } else {
                // Opaque grey header for strangers.
                headerColor = 0xFF757575;
                headerImage.setImageResource(R.drawable.img_avatar_default);
                headerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            materialViewPager.setColor(headerColor, 0);
            //materialViewPager,获取toolbar控件
            toolbar = materialViewPager.getToolbar();
            //materialViewPager,获取pagerTitleStrip控件
            pagerTitleStrip = materialViewPager.getPagerTitleStrip();
            //materialViewPager,设置toolbar弹出菜单主题
            toolbar.setPopupTheme(R.style.Theme_AppCompat_Light);
            //materialViewPager,设置toolbar标题显示
            toolbar.setTitle(displayName);
            //materialViewPager,设置toolbar标题字体白色
            toolbar.setTitleTextColor(this.getResources().getColor(android.R.color.white));

            // setSupportActionBar makes this toolbar the action bar, so the options menu and home
            // button below attach to it.
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setDisplayUseLogoEnabled(false);
                    actionBar.setHomeButtonEnabled(true);
                }
            }
            // Both pages are created as fields before the pager adapter is built from this
            // activity; onOptionsItemSelected reads detailFragment later.
            summaryFragment = new CallLogDetailFragment();
            detailFragment = new ContactDetailFragment();
            //设置适配器
            materialViewPager.getViewPager().setAdapter(new ContactDetailPagerAdapter(this, getSupportFragmentManager()));
            //设置最大离屏加载缓存界面
            materialViewPager.getViewPager().setOffscreenPageLimit(materialViewPager.getViewPager().getAdapter().getCount());
            //设置viewpager与标题绑定
            materialViewPager.getPagerTitleStrip().setViewPager(materialViewPager.getViewPager());
            // fragmentType is used directly as a page index, so it must be below the adapter's
            // page count.
            materialViewPager.getViewPager().setCurrentItem(fragmentType);
        }

    }

    /**
     * Loader 1001 queries RawContacts for the _ID rows whose CONTACT_ID equals contactId; any
     * other id gets no loader.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle arg) {
        switch (id) {
            case 1001:
                return new CursorLoader(this,
                        ContactsContract.RawContacts.CONTENT_URI,
                        new String[]{ContactsContract.RawContacts._ID},
                        ContactsContract.RawContacts.CONTACT_ID + "=?",
                        new String[]{contactId},
                        null);
            default:
                return null;
        }
    }

    /**
     * Strangers get a menu with add and mark actions; saved contacts get the edit, share and
     * delete menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (TextUtils.isEmpty(contactId)) {
            getMenuInflater().inflate(R.menu.menu_contact_detail_new_stanger, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_contact_detail_new, menu);
        }
        return true;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadRawContactId(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Each action is tested in turn and only home returns early; all other items fall through to
     * the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        //编辑
        if (id == R.id.action_edit) {
            IntentNavigator.startContactEditorById(this, contactId);
        }
        //分享
        if (id == R.id.action_share) {
            // Shares whatever contact detailFragment currently holds, which depends on that page
            // having loaded.
            IntentNavigator.shareContact(getApplicationContext(), detailFragment.getContact());
        }
        //删除
        if (id == R.id.action_delete) {
            // Deletes through ContactsUtil using contactId, then closes this screen.
            contactManager.deleteRawContact(contactId);
            finish();
        }
        //新建联系人
        if (id == R.id.action_add) {
            IntentNavigator.startContactAddWithNumber(this, phoneNumber);
        }
        //添加到联系人
        if (id == R.id.action_add_to_contact) {
            IntentNavigator.startContactSearch(this, true, phoneNumber);
        }
        //清空陌生电话通话记录
        if (id == R.id.action_remove_calllog) {
            // The positive button's listener carries out the clearing; the negative button only
            // dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("清空所有通话记录");
            builder.setPositiveButton("确定", new ContactDeleteDialogListener(this));
            builder.setNegativeButton("取消", null);
            builder.show();
        }
        //标记号码
        if (id == R.id.action_add_contactMark) {
            Log.e("click", "click");
            // Opens the bottom mark popup for phoneNumber.
            showMarkPopup();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads the avatar on every resume so that a photo changed in the editor appears on return;
     * strangers keep the default image.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(contactId)) {
            contactManager.showAvatar(this, Long.parseLong(contactId), headerImage);
        }

    }

    /**
     * Clears each static view only while it still refers to this instance's view, so a newer
     * instance's views are not wiped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerView == headerImage) {
            headerView = null;
        }
        if (materialViewPager != null && toolbar == materialViewPager.getToolbar()) {
            toolbar = null;
        }
        if (materialViewPager != null && pagerTitleStrip == materialViewPager.getPagerTitleStrip()) {
            pagerTitleStrip = null;
        }
    }
}
