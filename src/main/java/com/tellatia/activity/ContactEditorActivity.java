/*
 * Edits a contact's name, phone numbers, email addresses, postal addresses and photo. onCreate
 * starts loader 1 for a contact_id extra, or loader 2 to look up the data1 number; loader 2 sets
 * contactId and then starts loader 1. Loader 1 rebuilds the phone and detail containers, registers
 * each edit field in the FormValidator under its data id, and then starts loader 4 to find
 * rawContactId. saveContact waits for rawContactId and a valid form before writing every
 * registered field through ContactsUtil.updateContact. Lines added by hand or from the number
 * extra get negative temporary ids, and the avatar request codes pass through AvatarPicker to
 * updateAvatar.
 */
package com.tellatia.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.app.BaseActivity;
import com.tellatia.domain.Contact;
import com.tellatia.domain.Result;
import com.tellatia.service.OnResultListener;
import com.tellatia.utils.AvatarPicker;
import com.tellatia.utils.CommonUtil;
import com.tellatia.utils.ContactsUtil;
import com.tellatia.utils.FormValidator;
import com.tellatia.utils.ValidatedField;
import com.tellatia.widget.MaterialEditText;
import com.tellatia.widget.contact.ContactEditLineFactory;

import java.util.Map;

public class ContactEditorActivity extends BaseActivity implements 
    LoaderManager.LoaderCallbacks, OnResultListener {

    /**
     * Builds one editable line view per contact detail.
     */
    private ContactEditLineFactory viewFactory;
    /**
     * Maps each data id or temporary id to its field; saveContact reads it and onResult removes
     * entries from it.
     */
    private FormValidator fieldRegistry;

    private AvatarPicker avatarPicker;
    private ContactsUtil contactManager;

    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.ll_detail)
    LinearLayout ll_detail;
    @Bind(R.id.et_name)
    MaterialEditText et_name;
    @Bind(R.id.btn_add_item)
    Button btn_add_item;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    String contactId;
    private String number;
    int headerColor;
    /**
     * Counts down from -1, so each added line gets a distinct negative key: the first call returns
     * -1, the next -2.
     */
    private long tempIdCounter = -1;

    private long nextTempId() {
        return tempIdCounter--;
    }

    /**
     * Result type 3 carries a data id as a Long. The field is dropped from the registry before the
     * data row is deleted, so a later save no longer writes it.
     */
    @Override
    public void onResult(int type, Result result) {
        if (type == 3) {
            long id = (Long) result.getContent();
            fieldRegistry.remove(id);
            contactManager.deleteDataById(id);
        }
    }

    /**
     * Returns silently until loader 4 has set rawContactId. It adds every registered field to the
     * Contact with its trimmed text and type, and closes the screen only when validation passes.
     */
    final void saveContact() {
        if (rawContactId == null) return;
        if (fieldRegistry.validate()) {
            Contact contact = new Contact(rawContactId.longValue());
            Map<Long, ValidatedField> fields = fieldRegistry.getFields();
            for ( long id : fields.keySet() ) {
                ValidatedField field = fields.get(id);
                MaterialEditText editText = field.getEditText();
                String value = editText.getText().toString().trim();
                contact.addDetail(id, field.getType(), value);
            }
            // 保存修改联系人
            contactManager.updateContact(contact);
            finish();
        }
    }

    /**
     * Stores the full bitmap on the raw contact and shows a circular copy. rawContactId is unboxed
     * here, so it must already be loaded.
     */
    private void updateAvatar(Bitmap bitmap) {
        contactManager.updatePhoto(rawContactId.longValue(), bitmap);
        Bitmap circleBitmap = CommonUtil.toCircleBitmap(bitmap);
        iv_avatar.setImageBitmap(circleBitmap);
    }

    public void onDataLoaded(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            // Loader 2 yields the contact id of the first match for the number and then starts
            // loading that contact's data rows.
            case 2:
                if (data != null && data.moveToFirst()) {
                    contactId = data.getString(data.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                    //联系id
                    getSupportLoaderManager().initLoader(1, null, this);
                } else {
                    Toast.makeText(this, "联系人不存在", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                // Both containers are emptied first so that a redelivered cursor does not
                // duplicate lines.
                ll_phone.removeAllViews();
                ll_detail.removeAllViews();

                // An empty result stops here, before loader 4 starts, so rawContactId stays null
                // and saveContact does nothing.
                if (data == null || data.getCount() <= 0) return;

                // The number extra is shown as an extra phone line of type 0 under a temporary id,
                // ahead of the stored rows.
                if (!TextUtils.isEmpty(number)) {
                    long tempId = nextTempId();

                    View pv = viewFactory.createLineWithColor(tempId, 
                            0,
                            String.valueOf(number), 0xff0000);
                    ll_phone.addView(pv);
                    MaterialEditText editText = (MaterialEditText) pv.findViewById(R.id.et_content);
                    fieldRegistry.add(tempId, 0, editText);
                }

                // The cursor is rewound first, so a redelivered cursor also has every
                // row visited.
                data.moveToPosition(-1);
                while (data.moveToNext()) {
                    long dataId  = data.getLong(data.getColumnIndex(ContactsContract.Data._ID));
                    String detail = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String type   = data.getString(data.getColumnIndex(ContactsContract.CommonDataKinds.Phone.MIMETYPE));
                    Log.d("ContactEditorActivity", "[data id => " + dataId + "]");
                    Log.d("ContactEditorActivity", "[type    => " + type + "]");
                    Log.d("ContactEditorActivity", "[data    => " + detail + "]");

                    View detailView = null;
                    int detailType = -1;
                    // The name row is bound to et_name with type -1; phone, email and postal rows
                    // map to types 0, 1 and 2; other MIME types are skipped because detailType
                    // stays -1.
                    switch (type) {
                        case "vnd.android.cursor.item/name":
                            et_name.setText(detail);
                            //将dateId绑定到query对应的edittext
                            fieldRegistry.add(dataId, -1, et_name);
                            break;
                        case "vnd.android.cursor.item/phone_v2":
                            detailType = 0;
                            detailView = viewFactory.createLine(dataId, detailType, detail);
                            break;
                        case "vnd.android.cursor.item/email_v2":
                            detailType = 1;
                            detailView = viewFactory.createLine(dataId, detailType, detail);
                            break;
                        case "vnd.android.cursor.item/postal-address_v2":
                            detailType = 2;
                            detailView = viewFactory.createLine(dataId, detailType, detail);
                            break;
                    }
                    // Type 0 lines go to the phone container and types 1 and 2 to the detail
                    // container, and each is registered under its data id.
                    if (detailType != -1) {
                        switch (detailType) {
                            case 0:
                                ll_phone.addView(detailView);
                                break;
                            case 1:
                            case 2:
                                ll_detail.addView(detailView);
                                break;
                        }
                        MaterialEditText editText = (MaterialEditText) detailView.findViewById(R.id.et_content);
                        fieldRegistry.add(dataId, detailType, editText);
                    }
                }
                // The raw contact lookup starts only after the data rows have been processed.
                getSupportLoaderManager().initLoader(4, null, this);
                break;
            case 4:
                // Only the first raw contact row is used.
                if (data != null && data.moveToFirst()) {
                    rawContactId = data.getLong(data.getColumnIndex(ContactsContract.RawContacts._ID));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 5 returns the chosen detail type under param_select_item. The new empty line
        // gets a temporary id and goes to the phone container for type 0 and the detail container
        // otherwise, and it receives focus.
        if (requestCode == 5) {
            /**
             * 自定义类型
             * 获取类型，动态添加
             */
            if (data == null) return;
            int type = data.getIntExtra("param_select_item", -1);
            long id = nextTempId();
            View detailView = viewFactory.createLine(id, type, null);

            MaterialEditText editText = (MaterialEditText) detailView.findViewById(R.id.et_content);
            if (type == 0) {
                ll_phone.addView(detailView);
            } else {
                ll_detail.addView(detailView);
            }
            fieldRegistry.add(id, type, editText);
            editText.requestFocus();
        }

        // Crop results arrive under 1002 and 1003, the gallery pick under 1005 and the camera shot
        // under 1001; the gallery and camera results first start a crop, and 1004 loads the
        // captured image directly.
        if (requestCode == 1002) { // 裁剪完成
            Bitmap bitmap = avatarPicker.getCroppedBitmap(resultCode, data);
            updateAvatar(bitmap);

        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = avatarPicker.getUriFromIntent(data);
                avatarPicker.startCropFromGallery(uri);
            }

        } else if (requestCode == 1004) {
            Bitmap bitmap = avatarPicker.loadBitmap(avatarPicker.getCaptureUri());
            updateAvatar(bitmap);

        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                avatarPicker.startCropFromCamera(avatarPicker.getCropOutputUri());
            }

        } else if (requestCode == 1003) {
            // A bitmap returned inline under "data" takes priority; otherwise, on RESULT_OK, the
            // crop output file is loaded.
            if (data != null) {
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    updateAvatar(bitmap);
                    return;
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = avatarPicker.getCropOutputUri();
                Bitmap bitmap = avatarPicker.loadBitmap(uri);
                updateAvatar(bitmap);
            } else {
                Toast.makeText(this.getApplicationContext(), "设置头像失败", Toast.LENGTH_SHORT).show();
            }

        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this.getApplicationContext(), "取消头像设置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_editor);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        viewFactory = ContactEditLineFactory.create(this, this);
        fieldRegistry = FormValidator.create();
        contactManager = ContactsUtil.from(this);
        avatarPicker = AvatarPicker.from(this);

        Intent intent = getIntent();
        contactId = intent.getStringExtra("contact_id");
        // The header color uses the same rule as the detail screen: contact id 7 with 5 palette
        // colors gives index 2.
        int[] textBackgroundColors = this.getResources().getIntArray(R.array.contacts_text_background_colors);
        if (!TextUtils.isEmpty(contactId)) {
            long contactIdLong = Long.parseLong(contactId);
            headerColor = textBackgroundColors[(int) (contactIdLong % (textBackgroundColors.length))];
        }
        number = intent.getStringExtra("number");
        // Without a contact_id or a data1 extra, no loader starts and the form stays empty.
        if (!TextUtils.isEmpty(contactId)) {
            getSupportLoaderManager().initLoader(1, null, this);
            //无联系人id，则通过电话号码查询
        } else {
            String data = intent.getStringExtra(ContactsContract.Data.DATA1);
            if (!TextUtils.isEmpty(data)) {
                Bundle bundle = new Bundle();
                bundle.putString(ContactsContract.Data.DATA1, data);
                getSupportLoaderManager().initLoader(2, bundle, this);
            }
        }
        // The add-item and submit buttons and the avatar tap are handled by listener objects that
        // hold this activity.
        btn_add_item.setOnClickListener(new ContactEditorItemClickListener(this));
        (findViewById(R.id.btn_submit)).setOnClickListener(new ContactEditorSaveListener(this));

        /**
         * 加载头像
         */
        if (!TextUtils.isEmpty(contactId)) {
            contactManager.showPhoto(this, Long.parseLong(contactId), iv_avatar);
        }
        iv_avatar.setOnClickListener(new ContactEditorConfirmListener(this));
    }

    /**
     * Null until loader 4 delivers a row; saveContact checks it, but updateAvatar does not.
     */
    Long rawContactId;

    /**
     * Id 2 reads the number from the bundle passed in onCreate, and ids 1 and 4 use the current
     * contactId; an unknown id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case 1:
                loader = contactManager.createDataLoader(contactId);
                break;
            case 2:
                String num = args.getString(ContactsContract.Data.DATA1);
                loader = contactManager.createPhoneLookupLoader(num);
                break;
            case 4:
                loader = contactManager.createRawContactLoader(contactId);
                break;
        }
        return loader;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_contact_editor, menu);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onDataLoaded(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Cancel and home both close without saving; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOk;

        switch (item.getItemId()) {
            case R.id.action_cancel:
            case android.R.id.home:
                finish();
                isOk = true;
                break;
            default:
                isOk = super.onOptionsItemSelected(item);
        }
        return isOk;
    }

    @Override
    protected void onResume() {
        // Reloads the photo on each resume, so a changed avatar shows again after returning.
        super.onResume();
        if (!TextUtils.isEmpty(contactId)) {
            contactManager.showPhoto(this, Long.parseLong(contactId), iv_avatar);
        }
    }

}
