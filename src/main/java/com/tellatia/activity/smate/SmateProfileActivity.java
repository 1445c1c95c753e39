/*
 * Shows one user's contact profile as rows of label and value under a collapsing toolbar titled
 * with that user's name. onCreate reads the user_id and is_my_profile extras, keeps the add button
 * only on the user's own profile, and sends request 1001. onHttpResult passes the JSON object
 * content to showProfile, which rebuilds every row. On the own profile each row's icon opens an
 * editor; otherwise it calls or copies the value. A successful return from request 1002 or 1003
 * reloads the data.
 */
package com.tellatia.activity.smate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.tellatia.utils.ThemePalette;
import com.tellatia.utils.ValidationPatterns;
import com.tellatia.widget.FontIconView;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SmateProfileActivity extends BaseActivity {
    
    @Bind(R.id.lv_profile)
    LinearLayout ll_profile;

    @Bind(R.id.btn_add)
    FloatingActionButton btn_add;

    @Bind(R.id.pb_label)
    SmoothProgressBar pb_label;

    @Bind(R.id.pb_wheel)
    ProgressWheel pb_wheel;

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Set once in onCreate from is_my_profile. It decides whether the add button stays and whether
     * row icons edit the value or act on it.
     */
    private boolean myProfile = false;

    private String userId;

    /**
     * Picks column 3 of the palette row stored under THEME_INDEX, defaulting to row 4 when nothing
     * is saved; a stored index outside ThemePalette.palettes throws.
     */
    @Override
    protected int configTheme() {
        BaseApplication application = (BaseApplication) BaseApplication.getAppContext();
        int themeIndex = application.getIntSetting(PreferenceKey.THEME_INDEX, 4);
        return ThemePalette.palettes[themeIndex][3];
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smate_profile);
        ButterKnife.bind(SmateProfileActivity.this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setDisplayHomeAsUp();
        pb_label.setSmoothProgressDrawableColors(new int[]{
                getColorPrimary(), getColorPrimary(),
                getColorPrimary(), getColorPrimary()});
        userId = getIntent().getStringExtra("user_id");
        myProfile = getIntent().getBooleanExtra("is_my_profile", false);
        // For other users the button is removed from its parent rather than hidden.
        if(myProfile) {
            btn_add.setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup)btn_add.getParent()).removeView(btn_add);
        }
        // user_id must hold a decimal integer string, or parseInt throws both here and in
        // onActivityResult.
        loadContactData(Integer.parseInt(userId));
        pb_label.setVisibility(View.VISIBLE);
        pb_wheel.setVisibility(View.VISIBLE);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Request 1001 carries the imei value and the numeric user id, and onHttpResult recognises the
     * reply by that code.
     */
    public void loadContactData(final int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(SmateProfileActivity.this));
        params.put("user_id", userId);
        sendRequest(1001, "http://203.0.113.10:3001/smate/findContactData", params);
    }

    /**
     * Handles only request 1001 and does not call super.onHttpResult. For 1001 it hides both
     * progress views first, then displays the result only if it is a ContentResult, whose content
     * must be a JSONObject.
     */
    @Override
    public void onHttpResult(final int what, final HttpResult resultWrapper) {
        if(what == 1001) {
            pb_label.setVisibility(View.GONE);
            pb_wheel.setVisibility(View.GONE);
            if(resultWrapper instanceof ContentResult) {
                final ContentResult contentResult = (ContentResult) resultWrapper;
                showProfile((JSONObject) contentResult.getContent());
            }
        }
    }

    /**
     * Expects each top-level key to be a category whose value is an object; that object's first
     * key becomes the row label and the key's string value becomes the row text. If the value is
     * not an object, the row shows a fixed fallback text with label -1. Category -1 supplies the
     * title and adds no row, category -2 goes to the top, and all others are appended in iteration
     * order. For example, {"-1":{"n":"X"},"7":{"e":"Y"},"-2":{"p":"Z"}} gives the title X and the
     * rows p then e.
     */
    void showProfile(JSONObject content) {
        ll_profile.removeAllViews();
        Iterator<String> it = content.keys();
        // The title keeps this fixed default when no -1 category is present.
        String name = "姓名";
        while(it.hasNext()) {
            String category = it.next();
            String label = "加载出现了问题";
            String field = "-1";
            try {
                JSONObject contentItem = content.getJSONObject(category);
                field = contentItem.keys().next();
                label = contentItem.getString(field);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (category.equals("-1")) {
                name = label;
            }
            View profileItem = View.inflate(this, R.layout.item_smate_profile, null);
            ViewHolder viewHolder = new ViewHolder(profileItem);
            viewHolder.tv_label.setText(field);
            viewHolder.tv_content.setText(label);
            // Values that match the phone rule get a call icon. On one's own profile that icon
            // opens the editor with the category, field and value; on another user's profile it
            // acts on the value. Either way the second icon gets its own listener.
            if (ValidationPatterns.phoneRule.validate(label, false)) {
                viewHolder.fiv_icon.setText(getResources().getString(R.string.font_icon_call));
                viewHolder.fiv_icon.setOnClickListener(myProfile ? new EditProfileClickListener(this, category, field, label)
                        : new ProfileValueClickListener(this, label));
                viewHolder.ll_send_msg.setOnClickListener(new ProfileValueAltClickListener(this, label));
            } else {
                if (myProfile) {
                    viewHolder.fiv_icon.setText(getResources().getString(R.string.font_icon_edit));
                } else {
                    viewHolder.fiv_icon.setText(getResources().getString(R.string.font_icon_copy));
                }
                viewHolder.fiv_icon.setOnClickListener(myProfile ? new EditProfileClickListener(this, category, field, label)
                        : new ProfileValueCopyClickListener(this, label));
                // Non-phone rows clear the second icon's text and attach no listener to it.
                viewHolder.ll_send_msg.setText("");
            }
            if (category.equals("-2")) {
                ll_profile.addView(profileItem, 0);
            } else if(!category.equals("-1")) {
                ll_profile.addView(profileItem);
            }
        }
        collapsingToolbar.setTitle(name);
    }

    /**
     * Opens the update screen under request code 1003, and its RESULT_OK makes onActivityResult
     * reload the profile.
     */
    public void addData(View view) {
        IntentNavigator.startSmateUpdate(SmateProfileActivity.this, 1003);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only request codes 1002 and 1003 that return RESULT_OK reload, and the reload parses userId
     * again.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1002 || requestCode == 1003) {
            if(resultCode == Activity.RESULT_OK) {
                loadContactData(Integer.parseInt(userId));
            }
        }
    }

    /**
     * Made for each inflated row in showProfile and not kept afterward; it only gives typed access
     * to the row's views through binding.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        FontIconView fiv_icon;

        @Bind(R.id.tv_label)
        TextView tv_label;

        @Bind(R.id.tv_content)
        TextView tv_content;

        @Bind(R.id.fiv_edit)
        FontIconView ll_send_msg;

        @Bind(R.id.ll_content)
        LinearLayout fiv_group_icon;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
