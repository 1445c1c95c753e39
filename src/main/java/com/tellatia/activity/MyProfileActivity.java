/*
 * Shows a profile passed in the "profile" extra as phone, name and gender, with gender 1 shown as
 * 男 and any other value as 女. changeNumber launches ChangePhoneActivity under request 1001, with
 * change type 1002 and the current profile. A RESULT_OK reply with a non-empty "data1" phone
 * replaces the phone on screen. Up navigation goes through onBackPressed.
 */
package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.UserProfile;

/**
 * 默认联系人资料的展示界面
 *
 */
public class MyProfileActivity extends BaseActivity {

    @Bind(R.id.tv_phone)    TextView tv_phone;
    @Bind(R.id.tv_name)     TextView tv_name;
    @Bind(R.id.tv_gender)   TextView tv_gender;

    /**
     * UM(用户资料:user global variables)
     */
    private UserProfile profile;

    /**
     * Needs a non-null profile, since all three getters are called before any view is set.
     */
    private void showProfile(UserProfile profile) {
        String phone = profile.getPhone();
        String name = profile.getName();
        String gender = profile.getGender() == 1 ? "男" : "女";
        tv_phone.setText(phone);
        tv_name.setText(name);
        tv_gender.setText(gender);
    }

    /**
     * Takes a View parameter so it can serve as an onClick handler declared in a layout.
     */
    public void changeNumber(View view) {
        Intent intent = new Intent(this, ChangePhoneActivity.class);
        intent.putExtra("change_type", 1002);
        intent.putExtra("origin_data", profile);
        startActivityForResult(intent, 1001);
    }

    //****************************************************** force overriding ********************************************************************************************
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the text view changes; profile keeps its earlier phone.
        if (requestCode == 1001
                && resultCode == RESULT_OK) {
            String phone = data.getStringExtra("data1");
            if (!TextUtils.isEmpty(phone)) {
                tv_phone.setText(phone);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Binding must happen before showProfile, or the text views are still null.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // onCreate expects the launcher to supply this extra; without it, showProfile gets null.
        profile = intent.getParcelableExtra("profile");
        showProfile(profile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            this.onBackPressed();
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }
}
