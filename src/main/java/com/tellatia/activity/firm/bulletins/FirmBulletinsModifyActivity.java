/*
 * Screen for adding or editing a firm bulletin: onCreate reads title, content, the add flag,
 * bulletin id and organisation id from the launching Intent, fills the form and loads the
 * departments the current phone manages into a spinner. The submit menu item validates both text
 * fields and posts either an insert (organ and department) or an update (bulletin id) through
 * sendRequest, tagged BULLETINS_INSERT or BULLETINS_UPDATE. onHttpResult matches that tag,
 * finishes with RESULT_OK on a ContentResult or SuccessResult, and otherwise shows a message
 * chosen by isNull. isSubmit blocks a second submit while one is pending.
 */
package com.tellatia.activity.firm.bulletins;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.HttpCallback;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ContentResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.http.VolleyRequest;
import com.tellatia.provider.ContactProvider;
import com.tellatia.utils.CommonUtil;

import java.util.HashMap;

public class FirmBulletinsModifyActivity extends BaseActivity implements HttpCallback {
    /**
     * Request tags handed to sendRequest and matched again in onHttpResult to tell an insert reply
     * from an update reply.
     */
    public static final int BULLETINS_INSERT = 1006;
    public static final int BULLETINS_UPDATE = 1005;
    public static final String PARAM_CONTENT = "content";
    public static final String PARAM_ID = "id";
    public static final String PARAM_IS_ADD = "isAdd";
    public static final String PARAM_TITLE = "title";
    private ArrayAdapter<String> adapter;
    private int bulletinId;
    String content;
    int currentDept_Id;
    /**
     * Department ids in spinner order, indexed by spinner position; stays null when the department
     * query finds no rows.
     */
    int[] idList;
    private boolean mIsAdd;
    private int mOrganId;
    @Bind({R.id.rg_range}) RadioGroup rg_range;
    @Bind({R.id.sp_dept}) Spinner sp_choice;
    String title;
    @Bind({R.id.tv_content}) EditText tv_content;
    @Bind({R.id.tv_title}) EditText tv_title;
    /**
     * Set by queryDept when the current phone manages no department in this organisation; only
     * used to choose the failure message.
     */
    boolean isNull = false;
    /**
     * True from a submit until its onHttpResult arrives; onOptionsItemSelected refuses another
     * submit in between.
     */
    private boolean isSubmit = false;

    /**
     * Builds the adapter with one placeholder entry, ties selection to currentDept_Id, then lets
     * queryDept replace the entries.
     */
    private void initSpinner() {
        this.adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item);
        this.adapter.add("不属于任何部门");
        this.sp_choice.setAdapter(this.adapter);
        this.sp_choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View arg1, int position, long arg3) {
                // The position indexes idList directly, so adapter entries and idList must be
                // filled in the same order.
                FirmBulletinsModifyActivity.this.currentDept_Id = FirmBulletinsModifyActivity.this.idList[position];
                adapterView.setVisibility(View.VISIBLE);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        queryDept();
    }

    private void queryDept() {
        // Removes the placeholder from initSpinner, so the spinner lists only departments found
        // below, or nothing if none are.
        this.adapter.clear();
        String[] columns = new String[]{"dept_id", "dept_name"};
        // Departments of the current organisation that the logged-in phone manages
        String selection = "phone = ? AND organ_id = " + this.mOrganId + " AND is_manager = 1";
        // The phone is bound as a query argument and comes from the LAST_PHONE setting, empty when
        // unset.
        String[] selectionArgs = new String[]{((BaseApplication) BaseApplication.getAppContext()).getStringSetting(PreferenceKey.LAST_PHONE, "")};
        Cursor cursor = getContentResolver().query(ContactProvider.firmContactUri, columns, selection, selectionArgs, null);
        // No rows: flag isNull, close the cursor if there is one, and leave idList and
        // currentDept_Id untouched.
        if (cursor == null || cursor.getCount() == 0) {
            this.isNull = true;
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        // One slot more than the rows; with 3 rows the ids land in slots 0 to 2 and slot 3 stays
        // 0.
        this.idList = new int[(cursor.getCount() + 1)];
        int i = 0;
        while (cursor.moveToNext()) {
            this.idList[i] = cursor.getInt(cursor.getColumnIndex("dept_id"));
            this.adapter.add(cursor.getString(cursor.getColumnIndex("dept_name")));
            i++;
        }
        // Matches spinner position 0 before any selection event reaches the listener.
        this.currentDept_Id = this.idList[0];
        this.adapter.notifyDataSetChanged();
        cursor.close();
    }

    /**
     * Throws with the field label plus a "must not be empty" suffix when the EditText has no
     * characters; whitespace still passes. Callers show the message as a toast.
     */
    private void validateInput(String name, EditText edit) throws Exception {
        if (edit.length() == 0) {
            throw new Exception(name + "不能为空");
        }
    }

    /**
     * Checks title before content and stops at the first empty one; only then stores both texts
     * and posts the insert with the organ and the selected department.
     */
    public void insertBulletins() {
        try {
            validateInput("标题", this.tv_title);
            validateInput("内容", this.tv_content);
        } catch (Exception e) {
            CommonUtil.showToast(this, e.getMessage());
            return;
        }
        this.title = this.tv_title.getText().toString();
        this.content = this.tv_content.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("organ_id", this.mOrganId);
        params.put("dept_id", this.currentDept_Id);
        params.put("title", this.title);
        params.put("content", this.content);
        // is_visible is 1 when radio button rb_1 is checked and 2 for any other state, including
        // nothing checked.
        params.put("is_visible", this.rg_range.getCheckedRadioButtonId() == R.id.rb_1 ? 1 : 2);
        sendRequest(BULLETINS_INSERT, "http://203.0.113.10:3001/organ/insertBulletin", params);
        // Set after sendRequest returns and cleared at the start of onHttpResult.
        this.isSubmit = true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bulletins_modify);
        setDisplayHomeAsUp();
        ButterKnife.bind(this);
        // Missing extras leave title and content null, default the add flag to true and the id to
        // 0.
        Intent getIntent = getIntent();
        this.title = getIntent.getStringExtra("title");
        this.content = getIntent.getStringExtra("content");
        this.mIsAdd = getIntent.getBooleanExtra(PARAM_IS_ADD, true);
        this.mOrganId = getIntExtra("organ_id");
        if (this.mIsAdd) {
            setTitle("添加公告");
        } else {
            setTitle("修改公告");
        }
        this.bulletinId = getIntent.getIntExtra("id", 0);
        // initSpinner needs sp_choice, so it must follow ButterKnife.bind; the next line sets the
        // same adapter again.
        initSpinner();
        this.sp_choice.setAdapter(this.adapter);
        this.tv_title.setText(this.title);
        this.tv_content.setText(this.content);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bulletins_modify, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onHttpResult(int id, HttpResult result) {
        // Every reply clears the flag first, so after a failure the user can submit again.
        this.isSubmit = false;
        switch (id) {
            case BULLETINS_UPDATE:
                if ((result instanceof ContentResult) || (result instanceof SuccessResult)) {
                    CommonUtil.showToast(this, "更新成功");
                    Intent intent = new Intent();
                    // The edited title and content go back in the result Intent; a successful
                    // insert returns RESULT_OK with no data.
                    intent.putExtra("title", this.title);
                    intent.putExtra("content", this.content);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if (this.isNull) {
                    CommonUtil.showToast(this, "你不是任何部门主管，请联系管理员进行操作");
                    return;
                } else {
                    CommonUtil.showToast(this, "你没有操作权限，请联系管理员进行操作");
                    return;
                }
            case BULLETINS_INSERT:
                if ((result instanceof ContentResult) || (result instanceof SuccessResult)) {
                    CommonUtil.showToast(this, "添加成功");
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else if (this.isNull) {
                    CommonUtil.showToast(this, "你不是任何部门主管，请联系管理员进行操作");
                    return;
                } else {
                    CommonUtil.showToast(this, "你没有操作权限，请联系管理员进行操作");
                    return;
                }
            default:
                return;
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_submit is handled here; the superclass call still runs for every item, a
        // submit included.
        if (item.getItemId() == R.id.action_submit) {
            if (this.isSubmit) {
                CommonUtil.showToast(this, "正在提交，请稍等...");
            } else if (this.mIsAdd) {
                insertBulletins();
            } else {
                updateBulletins();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same validation as insertBulletins, but the update is keyed by bulletinId and carries no
     * organ or department.
     */
    public void updateBulletins() {
        try {
            validateInput("标题", this.tv_title);
            validateInput("内容", this.tv_content);
        } catch (Exception e) {
            CommonUtil.showToast(this, e.getMessage());
            return;
        }
        this.title = this.tv_title.getText().toString();
        this.content = this.tv_content.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("id", this.bulletinId);
        params.put("title", this.title);
        params.put("content", this.content);
        params.put("is_visible", this.rg_range.getCheckedRadioButtonId() == R.id.rb_1 ? 1 : 2);
        sendRequest(BULLETINS_UPDATE, "http://203.0.113.10:3001/organ/updateBulletin", params);
        this.isSubmit = true;
    }

    /**
     * VolleyRequest subclass that holds the activity and repeats onHttpResult's tag handling
     * against it, without touching isSubmit.
     */
    public static class sendSimpleRequest extends VolleyRequest {
        final FirmBulletinsModifyActivity activity;

        /**
         * Passes url, form values and request tag to VolleyRequest and keeps the activity for the
         * reply.
         */
        public sendSimpleRequest(FirmBulletinsModifyActivity arg2, String url, ContentValues contentValues, int id) {
            super(url, contentValues, id);
            activity = arg2;
        }

        public void onHttpResult(int id, HttpResult httpResult) {
            switch (id) {
                case BULLETINS_UPDATE:
                    if ((httpResult instanceof ContentResult) || (httpResult instanceof SuccessResult)) {
                        CommonUtil.showToast(activity, "更新成功");
                        Intent intent = new Intent();
                        // Reads the activity's title and content as they stood when the request
                        // was built.
                        intent.putExtra("title", activity.title);
                        intent.putExtra("content", activity.content);
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                    } else if (activity.isNull) {
                        CommonUtil.showToast(activity, "你不是任何部门主管，请联系管理员进行操作");
                    } else {
                        CommonUtil.showToast(activity, "你没有操作权限，请联系管理员进行操作");
                    }
                    break;
                case BULLETINS_INSERT:
                    if ((httpResult instanceof ContentResult) || (httpResult instanceof SuccessResult)) {
                        CommonUtil.showToast(activity, "添加成功");
                        activity.setResult(RESULT_OK);
                        activity.finish();
                    } else if (activity.isNull) {
                        CommonUtil.showToast(activity, "你不是任何部门主管，请联系管理员进行操作");
                    } else {
                        CommonUtil.showToast(activity, "你没有操作权限，请联系管理员进行操作");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
