/*
 * Lists the members of one smate, whose id comes from the smate_id intent extra, in two lists:
 * joined members and members waiting for checking. It also lets the user approve or remove a
 * member. onCreate reads the id and fires two findContact requests that differ only in is_check,
 * then installs empty adapters. onHttpResult dispatches on the numeric code given to sendRequest:
 * it fills one adapter and reveals the list area, or it shows a toast. A successful approval
 * (1005) or removal (1003) reloads both lists.
 */
package com.tellatia.activity.smate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.tellatia.R;
import com.tellatia.adapter.SmateMemberAdapter;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.SmateMember;
import com.tellatia.http.ContentResult;
import com.tellatia.http.ExceptionResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.ServerMessageResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.widget.ScrollableListView;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

public class SmateManageActivity extends BaseActivity {

    @Bind(R.id.pb_line)
    SmoothProgressBar pb_line;
    @Bind(R.id.pb_wheel)
    ProgressWheel pb_wheel;
    @Bind(R.id.tv_joined)
    TextView tv_joined;
    @Bind(R.id.lv_joined)
    ScrollableListView lv_joined;
    @Bind(R.id.tv_on_checking)
    TextView tv_on_checking;
    @Bind(R.id.lv_on_checking)
    ScrollableListView lv_on_checking;
    @Bind(R.id.ll_smate_list)
    LinearLayout ll_smate_list;
    @Bind(R.id.sv_main)
    ScrollView sv_main;

    /**
     * Both adapters start empty. They change only through setMembers or clear in onHttpResult:
     * joinedAdapter for code 1001 and checkingAdapter for code 1002.
     */
    SmateMemberAdapter joinedAdapter;
    SmateMemberAdapter checkingAdapter;
    /**
     * Set once in onCreate and reused for every reload after an approval or a removal.
     */
    String smateId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smate_manage);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Four copies of the same primary color give the line progress bar a single-colored
        // animation.
        int[] colors = new int[]{getColorPrimary(),getColorPrimary(),getColorPrimary(),getColorPrimary()};
        pb_line.setSmoothProgressDrawableColors(colors);

        smateId = getIntent().getStringExtra("smate_id");
        // isEmpty covers both a missing extra (null) and an empty string. The return stops before
        // any request is sent or any adapter is created.
        if(TextUtils.isEmpty(smateId)){
            CommonUtil.showToast(this, "无法打开管理界面：缺少参数");
            finish();
            return;
        }
        loadMembers(smateId);

        joinedAdapter = new SmateMemberAdapter(this, new ArrayList<SmateMember>());
        checkingAdapter = new SmateMemberAdapter(this, new ArrayList<SmateMember>());

        lv_joined.setAdapter(joinedAdapter);
        lv_on_checking.setAdapter(checkingAdapter);
    }

    /**
     * Each successful list load calls this, so the list area appears as soon as either list
     * response is handled. It also scrolls back to the top and hides both progress indicators.
     */
    private void showContent(){
        ll_smate_list.setVisibility(View.VISIBLE);
        sv_main.scrollTo(0, 0);
        pb_line.setVisibility(View.INVISIBLE);
        pb_wheel.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds two separate parameter maps so that each request carries its own is_check value. The
     * request with "1" is tagged 1001 and feeds the joined list; the one with "0" is tagged 1002
     * and feeds the checking list.
     */
    private void loadMembers(String smate_id) {
        HashMap<String, Object> params1 = new HashMap<>();
        String url = "http://203.0.113.10:3001/smate/findContact";
        params1.put("imei", CommonUtil.getImei(this));
        params1.put("smate_id", smate_id);
        params1.put("is_check", "1");

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("imei", CommonUtil.getImei(this));
        params2.put("smate_id", smate_id);
        params2.put("is_check", "0");
        sendRequest(1001, url, params1);
        sendRequest(1002, url, params2);
    }

    /**
     * Tagged 1005. On a SuccessResult, onHttpResult shows a toast and reloads both lists.
     */
    final void approveMember(String smate_id, String user_id) {
        String url = "http://203.0.113.10:3001/smate/checkContact";
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("smate_id", smate_id);
        params.put("user_id", user_id);
        sendRequest(1005, url, params);
    }

    /**
     * Tagged 1003 and handled like approval, except that the failure toasts carry no prefix.
     */
    final void removeMember(String smate_id, String user_id) {
        String url = "http://203.0.113.10:3001/smate/removeContact";
        HashMap<String, Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        params.put("smate_id", smate_id);
        params.put("user_id", user_id);
        sendRequest(1003, url, params);
    }


    @Override
    public void onHttpResult(int code, HttpResult result) {
        if(code == 1001){
            if(result instanceof ContentResult) {
                tv_joined.setText("已加入");
                JSONArray jsons = (JSONArray) ((ContentResult) result).getContent();
                ArrayList<SmateMember> members = new ArrayList<>();
                Log.i("SmateManageActivity", "[smate_id: "+smateId+", joined count => "+jsons.length()+"]");

                // An entry that raises JSONException is printed and skipped. A three-entry array
                // with one bad entry therefore yields two rows.
                for (int i = 0; i < jsons.length(); i++) {
                    try {
                        members.add(new SmateMember(jsons.getJSONObject(i)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                joinedAdapter.setMembers(members);
                showContent();
                return;
            }
            else if(result instanceof SuccessResult){
                tv_joined.setText("本校友录还没有成员");
                joinedAdapter.clear();
                showContent();
                return;
            }


        }
        else if (code == 1002 && result instanceof ContentResult) {
            ArrayList<SmateMember> members = new ArrayList<>();
            tv_on_checking.setText("待审核");
            JSONArray jsons = (JSONArray) ((ContentResult) result).getContent();
            for (int i = 0; i < jsons.length(); i++) {
                try {
                    members.add(new SmateMember(jsons.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Replaces the whole checking list, so rows from an earlier load do not linger.
            checkingAdapter.setMembers(members);
            showContent();
            return;
        }
        else if (code == 1002 && result instanceof SuccessResult) {
            tv_on_checking.setText("没有正在审核的成员");
            checkingAdapter.clear();
            showContent();
            return;
        }
        else if (code == 1005) {
            // On success the list is not edited locally; both lists are reloaded from the server.
            if (result instanceof SuccessResult) {
                CommonUtil.showToast(SmateManageActivity.this, "审批成功");
                loadMembers(smateId);
                return;
            } else if (result instanceof ServerMessageResult) {
                // The server or exception message is shown after a fixed prefix. The removal
                // branch below shows the same messages without one.
                CommonUtil.showToast(SmateManageActivity.this, "审批失败：" + ((ServerMessageResult) result).getMessage());
                return;
            } else if (result instanceof ExceptionResult) {
                CommonUtil.showToast(SmateManageActivity.this, "审批失败：" + ((ExceptionResult) result).getExceptionMessage());
                return;
            }
        }
        else if (code == 1003) {
            if (result instanceof SuccessResult) {
                CommonUtil.showToast(SmateManageActivity.this, "移除成功");
                loadMembers(smateId);
                return;
            } else if (result instanceof ServerMessageResult) {
                CommonUtil.showToast(SmateManageActivity.this, ((ServerMessageResult) result).getMessage());
                return;
            } else if (result instanceof ExceptionResult) {
                CommonUtil.showToast(SmateManageActivity.this, ((ExceptionResult) result).getExceptionMessage());
                return;
            }
        }
        // Reached only when no branch above returned; it appends the result's own code.
        CommonUtil.showToast(SmateManageActivity.this, "发生错误 "+result.getCode());
    }

    @OnItemClick(R.id.lv_joined)
    public void onJoinedClick(int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("成员信息");
        builder.setMessage("姓名: "+ joinedAdapter.getMember(position).getDisplayName() + "\n" +
                        "电话: "+ joinedAdapter.getMember(position).getPhone());
        builder.setPositiveButton("确定",null);
        builder.setNegativeButton("移除该成员？", new JoinedItemDialogListener(this,position));
        builder.show();
    }

    @OnItemClick(R.id.lv_on_checking)
    public void onCheckingClick(int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("审核成员");
        builder.setMessage("姓名: "+ checkingAdapter.getMember(position).getDisplayName());
        builder.setPositiveButton("通过审核",new CheckingDialogListener(this, position));
        builder.setNegativeButton("移除审核",new DeleteItemDialogListener(this,position));
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
