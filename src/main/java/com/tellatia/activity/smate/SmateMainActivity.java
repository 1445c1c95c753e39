/*
 * Main class screen that shows the user's chosen class and its members. onCreate wires the three
 * menu panels, attaches the member adapter and, when both a saved class id and a saved name exist,
 * shows the name and requests that class's members. The member reply arrives in onHttpResult under
 * request code 1003 and refills the list shared with the adapter. onActivityResult handles two
 * child results: 1001 selects a class, saves it and loads its members, and 1002 clears the
 * selection.
 */
package com.tellatia.activity.smate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.tellatia.R;
import com.tellatia.adapter.SmateMemberAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.SmateMember;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.NetworkErrorResult;
import com.tellatia.http.RedirectResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.IntentNavigator;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmateMainActivity extends BaseActivity {

    @Bind(R.id.ll_my_class)
    LinearLayout ll_my_class;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ll_my_profile)
    LinearLayout ll_my_profile;
    @Bind(R.id.tv_joined)
    TextView tv_class_name;
    @Bind(R.id.lv_classmates)
    ListView lv_classmates;
    @Bind(R.id.pb_wheel)
    ProgressWheel pb_wheel;
    @Bind(R.id.rl_clazz_name)
    RelativeLayout rl_clazz_name;

    /**
     * The list object is shared with the adapter and refilled in place, so click positions index
     * the same rows the adapter shows.
     */
    private List<SmateMember> members;
    private SmateMemberAdapter memberAdapter;

    /**
     * Set in onCreate and read later by onActivityResult when saving settings.
     */
    BaseApplication app;

    public void loadClassmates(String smate_id) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("smate_id", smate_id);
        // Sends is_check as the string "1" with the class id and IMEI; the reply is handled under
        // code 1003.
        params.put("is_check", "1");
        params.put("imei", CommonUtil.getImei(this));

        sendRequest(1003, "http://203.0.113.10:3001/smate/findContact", params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // The id arrives as an int with -1 as the fallback. For example, 42 becomes "42",
                // while a missing extra becomes "" and skips saving and loading below.
                int mySmateIdInt = data.getIntExtra("smate_id", -1);
                String mySmateId = mySmateIdInt == -1 ? "" : "" + mySmateIdInt;
                String mySmateName = data.getStringExtra("smate_name");

                tv_class_name.setText(mySmateName);

                if ( !TextUtils.isEmpty(mySmateId) ) {
                    app.putStringSetting(PreferenceKey.DEFAULT_CLAZZ, mySmateId);
                    app.putStringSetting(PreferenceKey.DEFAULT_CLAZZ_NAME, mySmateName);
                    loadClassmates(mySmateId);
                }

                // The click listener is attached even when the id is empty.
                rl_clazz_name.setOnClickListener(new OpenPageTask(this, this, mySmateId));
            }

            // Only DEFAULT_CLAZZ is cleared, but onCreate needs both the id and the name to be
            // non-empty, so the saved name alone does not restore the class.
            if (requestCode == 1002) {
                tv_class_name.setText("请选择加入的班级");

                rl_clazz_name.setOnClickListener(null);

                memberAdapter.clear();
                app.putStringSetting(PreferenceKey.DEFAULT_CLAZZ, "");
            }
        }
    }

    @OnItemClick(R.id.lv_classmates)
    void onClazzMateClick(int position) {

        // The position indexes members directly, and the member's numeric id is passed to the
        // profile screen as a string.
        IntentNavigator.startSmateProfile(this, String.valueOf(members.get(position).getId()), false);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_mate);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ll_my_class.setOnClickListener(new OpenSmateRecordTask(this, this));

        ll_search.setOnClickListener(new RefreshSmateTask(this, this));

        ll_my_profile.setOnClickListener(new OpenMyProfileTask(this, this));

        // Must be set before the settings reads below and before any child result reaches
        // onActivityResult.
        app = (BaseApplication) getApplication();

        members = new ArrayList<>();

        // The adapter is built over the same members list that onHttpResult refills.
        memberAdapter = new SmateMemberAdapter(this, members);
        lv_classmates.setAdapter(memberAdapter);

        String default_clazz_id = app.getStringSetting(PreferenceKey.DEFAULT_CLAZZ, "");
        String default_clazz_name = app.getStringSetting(PreferenceKey.DEFAULT_CLAZZ_NAME, "");

        // use default, (or not)
        if (!default_clazz_id.equals("") && !default_clazz_name.equals("")) {

            // clazz name
            tv_class_name.setText(default_clazz_name);

            // clazz mate load
            loadClassmates(default_clazz_id);
            // The wheel is shown only when a load starts, and it is hidden again at the end of
            // onHttpResult.
            pb_wheel.setVisibility(View.VISIBLE);

            // a link to specified clazz
            rl_clazz_name.setOnClickListener(new OpenLinkTask(this, this, default_clazz_id));
        }
        else {
            // Without a saved class the header gets no click listener.
            tv_class_name.setText("请选择班级");
        }


    }

    @Override
    public void onHttpResult(int requestCode, HttpResult result) {
        // Replies for other codes and null replies return early, which also leaves the wheel as it
        // is.
        if (requestCode != 1003 || result == null) {
            return;
        }

        if (result instanceof NetworkErrorResult) {
            CommonUtil.showToast(this, ((NetworkErrorResult) result).getMessage());
        }

        // A success with no content hands the adapter a new empty list, while members keeps its
        // old entries.
        if (result instanceof SuccessResult) {
            memberAdapter.setMembers(new ArrayList<SmateMember>());
        }

        if (result instanceof ContentResult) {
            // The content is cast to a JSONArray. Entries that fail to parse are skipped and the
            // rest are kept, so 3 entries with the second not an object give 2 members.
            JSONArray array = (JSONArray) ((ContentResult) result).getContent();

            members.clear();

            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject member = array.getJSONObject(i);
                    members.add(new SmateMember(member));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            memberAdapter.setMembers(members);
        }

        if (result instanceof ExceptionResult) {
            Log.e("SchoolMateActivity", "error => http 301");
        }

        // A redirect means the user has not registered: the registration screen is opened and this
        // screen closes.
        if (result instanceof RedirectResult) {

            CommonUtil.showToast(this, "该功能需要注册使用");
            IntentNavigator.startReg(this);

            finish();
        }

        // These are separate ifs rather than else-ifs, so the wheel is hidden for every non-null
        // 1003 reply, including after a redirect.
        pb_wheel.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow runs the back action and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
