/*
 * Shows one firm contact's phone and department data fetched from a server, and lets a contact
 * edit their own entries. onCreate reads the contact and an is-self flag from the intent, adds the
 * phone item and calls requestFirmContactData. onHttpResult receives the replies by request code,
 * parses a fetched list with Gson and renders it through updateFirmContactData. On one's own
 * profile each row has an edit icon that opens editFirmData. That method changes one entry in the
 * shared list and sends the whole list via sendModifyDataRequest. Any modify reply, success or
 * failure, triggers a fresh fetch.
 */
package com.tellatia.activity.firm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.FirmContact;
import com.tellatia.domain.FirmContactData;
import com.tellatia.http.ContentResult;
import com.tellatia.http.HttpResult;
import com.tellatia.http.SuccessResult;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ThemePalette;
import com.tellatia.widget.DensityUtils;
import com.tellatia.widget.FontIconView;
import com.tellatia.widget.contact.ContactDetailFactory;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmContactDetailActivity extends BaseActivity{
    /**
     * Intent extra keys. PARAM_FIRM_IS_SELF is a boolean; PARAM_FIRM_CONTACT is a FirmContact
     * parcelable that onCreate requires.
     */
    public static final String PARAM_FIRM_IS_SELF = "is_self";
    public static final String PARAM_FIRM_CONTACT = "firm_contact";
    private static final String TAG = "ContactDetailActivity";
    /**
     * Request codes that let onHttpResult tell the modify reply from the fetch reply.
     */
    private static final int REQUEST_MODIFY_DATA = 1001;
    private static final int REQUEST_GET_FIRM_CONTACT_DATA = 1002;
    @Bind(R.id.ll_phone) LinearLayout ll_phone;
    @Bind(R.id.ll_detail) LinearLayout ll_detail;
    @Bind(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.abl_view)AppBarLayout view;
    @Bind(R.id.progress_wheel) ProgressWheel progress_wheel;
    FirmContact mFirmContact;

    /**
     * Decides whether empty entries are listed and whether rows can be edited.
     */
    boolean mIsSelfProfile = false;
    /**
     * Opens a dialog prefilled with the entry at pos. Confirming a changed value writes it into
     * that list element and sends the whole list, so unchanged entries are resent too. An equal
     * value or Cancel sends nothing.
     */
    final void editFirmData(final List<FirmContactData> firmContactDataList, int pos) {
        final FirmContactData data = firmContactDataList.get(pos);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        final EditText editText = new EditText(this);
        LinearLayout linearLayout = new LinearLayout(this);
        int padding = DensityUtils.dpToPx(this, 10.0F);
        // Horizontal padding is the converted 10 dp plus 10 px, so the field sits further from the
        // sides than from top and bottom.
        linearLayout.setPadding(padding + 10, padding, padding + 10, padding);
        editText.setHint("请填写" + data.getData_key());
        editText.setText(data.getData_value());
        builder.setTitle("修改资料");
        builder.setView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(editText);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(!editText.getText().toString().equals(data.getData_value())) {
                    data.setData_value(editText.getText().toString());
                    sendModifyDataRequest(firmContactDataList);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }
    private void requestFirmContactData(FirmContact firmContact) {
        // Old rows are cleared before each fetch, so a refetch does not append a second copy.
        ll_detail.removeAllViews();
        progress_wheel.setVisibility(View.VISIBLE);
        Map<String,Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(BaseApplication.getAppContext()));
        params.put("contact_id",firmContact.getId());
        params.put("dept_id", firmContact.getDeptId());
        sendRequest(REQUEST_GET_FIRM_CONTACT_DATA, "http://203.0.113.10:3001/organ/findContactData", params);
    }


    /**
     * Hides the rows and shows the wheel, then serialises every entry as a {key_id, data_value}
     * object into one array. An entry whose put throws is logged and left out.
     */
    final void sendModifyDataRequest(List<FirmContactData> firmContactDataList) {
        ll_detail.setVisibility(View.INVISIBLE);
        progress_wheel.setVisibility(View.VISIBLE);
        JSONArray data = new JSONArray();
        for(FirmContactData contactData: firmContactDataList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_id",contactData.getId());
                jsonObject.put("data_value",contactData.getData_value());
                data.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Map<String,Object> params = new HashMap<>();
        params.put("imei", CommonUtil.getImei(this));
        // The department comes from mFirmContact, not from the entries.
        params.put("dept_id",mFirmContact.getDeptId());
        params.put("data",data);
        sendRequest(REQUEST_MODIFY_DATA, "http://203.0.113.10:3001/organ/updateContactData", params);
    }

    @Override
    protected int configTheme() {
        // Reads the theme index (default 4) and returns column 3 of that palette row. The stored
        // index must be a valid row of ThemePalette.palettes.
        BaseApplication application = ((BaseApplication) BaseApplication.getAppContext());
        int position = application.getIntSetting(PreferenceKey.THEME_INDEX, 4);
        return ThemePalette.palettes[position][3];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firm_contact_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUp();
        mIsSelfProfile = getIntent().getBooleanExtra(PARAM_FIRM_IS_SELF, false);
        mFirmContact = (FirmContact) getParcelableExtra(PARAM_FIRM_CONTACT);
        // Without a contact the screen shows a toast and finishes. The return stops the rest of
        // onCreate, which dereferences mFirmContact.
        if(mFirmContact == null){
            CommonUtil.showToast(this,"查询出现了问题...");
            finish();
            return;
        }
        collapsingToolbar.setTitle(mFirmContact.getDisplayName() + " - " + mFirmContact.getDeptName());
        View phone = ContactDetailFactory.create(this).createItemView(0, mFirmContact.getPhone(), 1001, getColorPrimary());
        ll_phone.addView(phone);
        requestFirmContactData(mFirmContact);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_firm_contact_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onHttpResult(int requestCode,HttpResult result) {
        // Both reply types restore the rows and hide the wheel before branching, so the views
        // reset even on error.
        ll_detail.setVisibility(View.VISIBLE);
        progress_wheel.setVisibility(View.GONE);
        if(requestCode == REQUEST_MODIFY_DATA){
            if(result instanceof SuccessResult){
                CommonUtil.showToast(this,"修改成功");
                requestFirmContactData(mFirmContact);
            }else{
                Log.e(TAG,"Modify Data Error => "+result.getCode());
                CommonUtil.showToast(this,"修改失败");
                requestFirmContactData(mFirmContact);
            }
        }
        if(requestCode == REQUEST_GET_FIRM_CONTACT_DATA){
            if(result instanceof ContentResult){
                // The fetch content must be a JSONArray for this cast. It is turned back into text
                // and parsed by Gson into FirmContactData objects.
                JSONArray content = (JSONArray) ((ContentResult) result).getContent();
                Gson gson = new Gson();
                List<FirmContactData> firmContactDataList = gson.fromJson(content.toString(), new TypeToken<List<FirmContactData>>() {
                }.getType());
                updateFirmContactData(firmContactDataList);
            }else{
                // A failed fetch is only logged, and the detail area stays empty because
                // requestFirmContactData cleared it.
                Log.i(TAG,"发生错误 => " + result.getCode());
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes and reports the item handled. Any other item goes to the superclass.
        boolean result = true;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Inflates one row per entry into ll_detail. position is the list index even when empty
     * entries are skipped, so editFirmData edits the right element.
     */
    public void updateFirmContactData(final List<FirmContactData> list) {
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < list.size(); i++) {
            final FirmContactData data = list.get(i);
            final int position = i;
            View rootView = inflater.inflate(R.layout.item_contact_detail_01, ll_detail, false);
            TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);
            tv_content.setSingleLine();
            final String data_value = data.getData_value();
            // Empty or null values appear as a grey placeholder only on one's own profile. For
            // others the row is skipped.
            if (TextUtils.isEmpty(data_value)) {
                if (mIsSelfProfile) {//用户自己的信息才可以看到空白的资料
                    tv_content.setText("<空白>");
                    tv_content.setTextColor(getResources().getColor(R.color.grey600));
                } else {
                    //隐藏
                    continue;
                }
            } else {
                tv_content.setText(data_value);
            }
            TextView tv_label = (TextView) rootView.findViewById(R.id.tv_label);
            tv_label.setText(data.getData_key());
            FontIconView iv_icon = (FontIconView) rootView.findViewById(R.id.iv_icon);
            iv_icon.setText(getResources().getString(R.string.font_icon_copy));
            iv_icon.setTextColor(getColorPrimary());
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the data_value captured for this row. For an empty entry that is the
                    // empty or null value, not the placeholder text.
                    CommonUtil.copyToClipboard(FirmContactDetailActivity.this, data_value);
                    CommonUtil.showToast(FirmContactDetailActivity.this, "已经复制到剪切板");
                }
            });
            FontIconView fiv_edit = (FontIconView) rootView.findViewById(R.id.fiv_edit);
            // The edit icon is shown only on one's own profile. It edits the shared list, so a
            // later edit also resends earlier edits held in it.
            if (!mIsSelfProfile) {
                fiv_edit.setVisibility(View.GONE);
            } else {
                fiv_edit.setVisibility(View.VISIBLE);
                fiv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editFirmData(list, position);
                    }
                });
            }
            ll_detail.addView(rootView);
        }
    }

}
