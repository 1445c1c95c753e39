/*
 * Shows the user's page: avatar, name, gender and phone, the contact and label counts, and a grid
 * of feature entries. onCreate binds the views, sets up a Volley queue with a cached image loader,
 * builds the grid and calls refreshUserInfo, which onResume calls again. refreshUserInfo shows a
 * local avatar file when one exists, or else fetches one by the stored last phone. It then posts a
 * profile lookup by IMEI, which onHttpResult handles under the same request id and turns into
 * userProfile. The hasLocalAvatar flag, set by loadAvatar, chooses a local or remote avatar in
 * both places, and userProfile feeds sharing and the activity results.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tellatia.R;
import com.tellatia.adapter.MenuAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Contact;
import com.tellatia.domain.Menu;
import com.tellatia.domain.UserProfile;
import com.tellatia.http.CachedImageLoader;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ContentResult;
import com.tellatia.utils.BitmapLruCache;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.utils.ThemePalette;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyActivity extends BaseActivity {
    /**
     * @category global definition
     */
    @Bind(R.id.tv_user)         TextView tv_user;
    @Bind(R.id.tv_count_contact)TextView tv_count_contact;
    @Bind(R.id.tv_count_label)  TextView tv_count_label;
    @Bind(R.id.gv_menu)         GridView gv_menu;
    @Bind(R.id.iv_avatar)       ImageView iv_avatar;
    @Bind(R.id.tv_gender)       TextView tv_gender;
    RequestQueue requestQueue;
    ImageLoader.ImageListener imageListener;
    /**
     * Avatar file name, built from the device IMEI in onCreate; joined with imageDir it gives the
     * path that loadAvatar reads.
     */
    String imageFileName;
    String imageDir;
    /**
     * Loads remote avatars through requestQueue with a BitmapLruCache and delivers them to
     * imageListener, which sets iv_avatar and uses the default profile image while loading or on
     * error.
     */
    CachedImageLoader imageFetcher;
    private BaseApplication app;
    /**
     * @category user info
     */
    UserProfile userProfile;
    /**
     * @category menu ids
     */
    private final int menuIdProfile = 1001;
    private final int menuIdTheme = 1002;
    private final int menuIdAbout = 1001;
    private final int menuIdCharge = 1002;
    private final int menuIdSettings = 1003;
    private final int menuIdChangeNumber = 1004;
    /**
     * @category meta data
     */
    private boolean hasLocalAvatar = false;

    //************************************************** helper method ****************************************************
    final Bitmap loadAvatar(String path) {
        Bitmap bitmap = null;
        try {
            File imgFile = new File(path);
            if (imgFile.exists()) {
                bitmap = BitmapFactory.decodeFile(path);
                hasLocalAvatar = true;
            }
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.img_default_profile);
            hasLocalAvatar = false;
        }
        return bitmap;
    }

    private void refreshUserInfo() {
        // Reading the local file first updates hasLocalAvatar, which the branch below and
        // onHttpResult both rely on.
        Bitmap localBitmap = loadAvatar(imageDir + imageFileName);
        // 拉取用户资料
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        String lastPhone = app.getStringSetting(PreferenceKey.LAST_PHONE, "");
        // With no stored phone, nothing is shown or fetched here; onHttpResult can still load an
        // avatar by the profile's phone.
        if (!TextUtils.isEmpty(lastPhone)) {
            String url = String.format("http://avatar.cdn.example/app/avatar/user/%1$s.png_xxxdpi", lastPhone);
            // Evicts the queue cache's entry for this URL, so a changed avatar is not served from
            // that cache.
            requestQueue.getCache().remove(url);
            if (hasLocalAvatar) {
                iv_avatar.setImageBitmap(localBitmap);
            } else {
                imageFetcher.get(url, imageListener);
            }
        }
        // Sent every time, whether or not a phone is stored.
        sendRequest(menuIdProfile, "http://203.0.113.10:3001/user/findByImei", params);
    }

    @Override
    protected int configTheme() {
        // The row comes from the stored theme index (default 4), and column 3 of that row is the
        // style returned.
        return ThemePalette.themeStyles[((BaseApplication) BaseApplication.getAppContext())
                .getIntSetting(PreferenceKey.THEME_INDEX, 4)][3];
    }

    //************************************************** override method **********************************************
    /**
     * 活动返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1001 returns the new phone in "data1"; it updates userProfile and the
        // gender-plus-phone line, so gender 1 with phone "555" shows "男 555".
        if (requestCode == 1001
                && resultCode == RESULT_OK) {
            String phone = data.getStringExtra("data1");
            userProfile.setPhone(phone);
            if (!TextUtils.isEmpty(phone)) {
                String gender = userProfile.getGender() == 1 ? "男" : "女";
                String value = gender + " " + phone;
                tv_gender.setText(value);
            }
        }

        // Request 1002: on success, a DelayedRefreshTask thread gets the old URL, keyed by the
        // stored last phone, and the new URL, keyed by the profile's phone; the local avatar is
        // reloaded whatever the result code is.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                String lastPhone = app.getStringSetting(PreferenceKey.LAST_PHONE, "");
                String lastUrl = String.format("http://avatar.cdn.example/app/avatar/user/%1$s.png_xxxdpi", lastPhone);
                String newUrl = String.format("http://avatar.cdn.example/app/avatar/user/%1$s.png", userProfile.getPhone());
                new Thread(new DelayedRefreshTask(this, lastUrl, newUrl)).start();
            }
            iv_avatar.setImageBitmap(loadAvatar(imageDir + imageFileName));
        }
    }

    /**
     * 活动创建
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0);
        }

        /* init global variables */
        imageFileName = "img-" + CommonUtil.getImei(this) + ".png";
        // imageDir ends with a slash, so imageDir + imageFileName is a full path.
        imageDir = Environment.getExternalStorageDirectory().getPath() + "/image/";
        app = (BaseApplication) this.getApplication();
        requestQueue = Volley.newRequestQueue(this);
        // The same default image serves for both the loading state and the error state.
        imageListener = ImageLoader.getImageListener(iv_avatar, R.drawable.img_default_profile, R.drawable.img_default_profile);
        imageFetcher = new CachedImageLoader(requestQueue, new BitmapLruCache());

        /* init menu */
        List<Menu> menus = new ArrayList<>();
        menus.add(new Menu(1003L, getResources().getString(R.string.font_icon_menu_settings), "设置"));
        menus.add(new Menu(1002L, getResources().getString(R.string.font_icon_palette), "主题"));
        menus.add(new Menu(1004L, getResources().getString(R.string.font_icon_charge), "更换号码"));
        menus.add(new Menu(1005L, getResources().getString(R.string.font_icon_batch_remove), "批量删除"));
        menus.add(new Menu(1006L, getResources().getString(R.string.font_icon_blacklist), "来电黑名单"));
        menus.add(new Menu(1007L, getResources().getString(R.string.font_icon_group), "合并联系人"));
        menus.add(new Menu(1001L, getResources().getString(R.string.font_icon_about), "关于"));
        MenuAdapter adapter = new MenuAdapter(this, menus);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemClickListener(new MyItemClickListener(this));
        // Starts the first avatar load and profile request; onResume repeats both.
        refreshUserInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_activity2, menu);
        return true;
    }

    @Override
    public void onHttpResult(int reqId, HttpResult result) {
        /**用户注册及查询上次用户*/
        if (reqId == menuIdProfile) {
            // A ContentResult carries the profile JSON. Any other result leaves the name reading
            // as registration and gives the avatar a ShowDialogTask listener in place of the
            // profile dialog.
            if (result instanceof ContentResult) {
                JSONObject jsonData = (JSONObject) ((ContentResult) result).getContent();
                userProfile = new UserProfile(jsonData);
                String userName = userProfile.getName();
                String phoneNumber = userProfile.getPhone();
                String gender = userProfile.getGender() == 1 ? "男" : "女";

                // hasLocalAvatar reflects the loadAvatar call made in refreshUserInfo before the
                // request was sent.
                if (hasLocalAvatar) {
                    Log.e("bitmap", "true");
                    iv_avatar.setImageBitmap(loadAvatar(imageDir + imageFileName));
                } else {
                    Log.e("bitmap", "false");
                    // Unlike in refreshUserInfo, the remote avatar here is keyed by the profile's
                    // phone, not by the stored last phone.
                    String url = String.format("http://avatar.cdn.example/app/avatar/user/%1$s.png_xxxdpi", phoneNumber);
                    imageFetcher.get(url, imageListener);
                }
                tv_user.setText(userName);
                tv_gender.setText(gender + " " + phoneNumber);
                iv_avatar.setOnClickListener(new ShowDialogClickListener(this));
            } else {
                tv_user.setText("用户注册");
                iv_avatar.setOnClickListener(new ShowDialogTask(this, this));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            finish();
        } else if (menuId == R.id.action_share) {
            // userProfile stays null until the profile response arrives, so sharing needs both a
            // name and a phone; otherwise a toast asks the user to log in.
            String userName = userProfile != null ? userProfile.getName() : null;
            String phone = userProfile != null ? userProfile.getPhone() : null;
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(phone)) {
                Contact contact = new Contact();
                contact.addDetail(0L, -1, userName);
                contact.addDetail(0L, 0, phone);
                IntentNavigator.shareContact(this, contact);
            } else {
                CommonUtil.showToast(this, "请先登录");
            }
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The counts are reread from settings each time the page returns, so values written
        // elsewhere, such as the label count from MyLabelActivity, appear here.
        tv_count_contact.setText("" + app.getIntSetting(PreferenceKey.COUNT_CONTACT, 0));
        tv_count_label.setText("" + app.getIntSetting(PreferenceKey.COUNT_LABEL, 0));
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        // Stops the Volley dispatchers so requests still queued are not processed after the
        // activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
