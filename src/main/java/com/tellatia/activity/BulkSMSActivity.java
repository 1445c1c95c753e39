package com.tellatia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellatia.R;
import com.tellatia.adapter.PhoneSelectAdapterNew.Contact;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 群发短信: choose mobile numbers (PhoneSelectActivityNew mode 1002), type one text, and hand it
 * to the SMS app as a single smsto: intent with every number.
 */
public class BulkSMSActivity extends BaseActivity implements View.OnClickListener {

    private static final int CHOOSE_CONTACTS = 1002;

    TextView tv_recipients;
    EditText et_content;
    Button btn_send;
    ArrayList<Contact> selectedContacts = new ArrayList<>();

    void chooseContacts() {
        Intent intent = new Intent(this, PhoneSelectActivityNew.class);
        intent.putExtra("choose_mode", 1002);
        intent.putParcelableArrayListExtra("checked_items", selectedContacts);
        startActivityForResult(intent, CHOOSE_CONTACTS);
    }

    void send() {
        if (selectedContacts.isEmpty()) {
            CommonUtil.showToast(this, "请选择联系人");
            return;
        }
        StringBuilder numbers = new StringBuilder();
        for (Contact contact : selectedContacts) {
            if (numbers.length() > 0) {
                numbers.append(';');
            }
            numbers.append(contact.getNumber());
        }
        // Same style as IntentNavigator.sendSms: the numbers go into the URI unencoded.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
        intent.putExtra("sms_body", et_content.getText().toString());
        startActivity(intent);
        finish();
    }

    void showRecipients() {
        StringBuilder names = new StringBuilder();
        for (Contact contact : selectedContacts) {
            if (names.length() > 0) {
                names.append("，");
            }
            names.append(contact.getName());
        }
        tv_recipients.setText(names);
        btn_send.setText("发送（" + selectedContacts.size() + "人）");
    }

    @Override
    public void onClick(View v) {
        if (v == tv_recipients) {
            chooseContacts();
        } else if (v == btn_send) {
            send();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_CONTACTS && resultCode == RESULT_OK && data != null) {
            ArrayList<Contact> checked = data.getParcelableArrayListExtra("checked_items");
            if (checked != null) {
                selectedContacts = checked;
            }
            showRecipients();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("selected_contacts", selectedContacts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_sms);
        setDisplayHomeAsUp();
        setTitle("群发短信");
        tv_recipients = (TextView) findViewById(R.id.tv_recipients);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_send = (Button) findViewById(R.id.btn_send);
        tv_recipients.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        // like BatchRemoveActivity, the picker opens at once
        if (savedInstanceState == null) {
            chooseContacts();
        } else {
            ArrayList<Contact> saved = savedInstanceState.getParcelableArrayList("selected_contacts");
            if (saved != null && !saved.isEmpty()) {
                selectedContacts = saved;
                showRecipients();
            }
        }
    }
}
