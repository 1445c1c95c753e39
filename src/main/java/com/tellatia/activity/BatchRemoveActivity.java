/*
 * Runs a batch contact removal. onCreate opens PhoneSelectActivityNew in choose mode 1001 straight
 * away, and the checked contacts it returns are shown in a list along with their count. The two
 * buttons get listener objects built around this activity. Progress arrives as Handler messages
 * that drive a progress dialog until a completion message closes the screen.
 */
package com.tellatia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tellatia.R;
import com.tellatia.adapter.PhoneSelectAdapterNew.Contact;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.CommonUtil;

import java.util.ArrayList;

public class BatchRemoveActivity extends BaseActivity implements Handler.Callback {

    @Bind(R.id.tv_info) TextView tv_info;
    @Bind(R.id.lv_selected) ListView lv_selected;
    @Bind(R.id.btn_change) Button btn_change;
    @Bind(R.id.btn_confirm) Button btn_confirm;
    private ContactSelectAdapter adapter;
    /**
     * Replaced by the picker's list on each successful result; the completion toast reports its
     * size.
     */
    ArrayList<Contact> selectedContacts;
    /**
     * handleMessage uses it for both message kinds, so it must be created and shown before either
     * message is sent.
     */
    ProgressDialog progressDialog;
    /**
     * Created while the activity is built on the main thread, so messages sent from other threads
     * run handleMessage on the UI thread.
     */
    Handler handler = new Handler(this);

    /**
     * Message 1002 carries the count removed so far in arg1: for example, arg1 3 with a maximum of
     * 10 sets the bar to 3 and the text to 3/10. Message 1003 means done, so it dismisses the
     * dialog, toasts the number of selected contacts and closes the screen. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    @Override public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            progressDialog.setProgress(msg.arg1);
            progressDialog.setMessage("正在删除：" + msg.arg1 + "/" + progressDialog.getMax());
        }
        if (msg.what == 1003) {
            progressDialog.dismiss();
            CommonUtil.showToast(this, "删除成功，共删除" + selectedContacts.size() + "个联系人");
            finish();
        }
        return false;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_remove);
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        selectedContacts = new ArrayList<>();
        adapter = new ContactSelectAdapter(this);
        lv_selected.setAdapter(adapter);
        // The contact picker opens right away, and its result returns to onActivityResult under
        // request code 1001.
        Intent intent = new Intent(this, PhoneSelectActivityNew.class);
        intent.putExtra("choose_mode", 1001);
        startActivityForResult(intent, 1001);
        CommonUtil.showToast(this, "请先选择联系人");
        btn_change.setOnClickListener(new PickContactsClickListener(this));
        btn_confirm.setOnClickListener(new BatchDeleteClickListener(this));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Only a successful pick replaces selectedContacts, refreshes the list and updates the count;
     * an empty selection closes the screen. A canceled pick leaves the previous selection in
     * place.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            selectedContacts = data.getParcelableArrayListExtra("checked_items");
            adapter.refresh();
            tv_info.setText("选择了 " + selectedContacts.size() + " 个联系人");
            if (selectedContacts.size() == 0) finish();
        }
    }
}
