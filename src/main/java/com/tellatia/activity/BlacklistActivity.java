package com.tellatia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.tellatia.R;
import com.tellatia.adapter.BlacklistAdapter;
import com.tellatia.adapter.PhoneSelectAdapterNew;
import com.tellatia.app.BaseActivity;
import com.tellatia.utils.BlacklistStore;
import com.tellatia.widget.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 来电黑名单。The map (number → name) is loaded from BlacklistStore and saved back in onPause; the
 * listeners in this package only change the map.
 */
public class BlacklistActivity extends BaseActivity {

    private static final int CHOOSE_CONTACT = 1001;

    @Bind(R.id.fam_menu)
    FloatingActionsMenu fam_menu;
    @Bind(R.id.fl_shadow)
    FrameLayout fl_shadow;
    @Bind(R.id.lv_blacklist)
    ListView lv_blacklist;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    HashMap<String, String> blacklist;
    BlacklistAdapter adapter;

    /**
     * Picks mobile numbers with their names (PhoneSelectActivityNew mode 1002).
     */
    void chooseContact() {
        fam_menu.collapse();
        Intent intent = new Intent(this, PhoneSelectActivityNew.class);
        intent.putExtra("choose_mode", 1002);
        startActivityForResult(intent, CHOOSE_CONTACT);
    }

    /**
     * The buttons are set after show(), so an empty number keeps the dialog open.
     */
    void inputNumber() {
        fam_menu.collapse();
        EditText numInput = new EditText(this);
        numInput.setHint("号码");
        numInput.setInputType(InputType.TYPE_CLASS_PHONE);
        EditText nameInput = new EditText(this);
        nameInput.setHint("姓名");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(this, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(numInput);
        layout.addView(nameInput);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("添加黑名单").setView(layout)
                .setPositiveButton("确定", null).setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new AddBlacklistClickListener(this, numInput, nameInput, dialog));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(new DismissDialogClickListener(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_CONTACT && resultCode == RESULT_OK && data != null) {
            ArrayList<PhoneSelectAdapterNew.Contact> checked = data.getParcelableArrayListExtra("checked_items");
            if (checked != null) {
                for (PhoneSelectAdapterNew.Contact contact : checked) {
                    blacklist.put(contact.getNumber(), contact.getName());
                }
                adapter.setItems(blacklist);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        setDisplayHomeAsUp();
        setTitle("来电黑名单");

        blacklist = BlacklistStore.load(this);
        adapter = new BlacklistAdapter(this);
        final BlacklistDeleteCallback deleteCallback = new BlacklistDeleteCallback(this);
        adapter.setListener(new BlacklistAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String number) {
                deleteCallback.onResult(number);
            }
        });
        adapter.setItems(blacklist);
        lv_blacklist.setAdapter(adapter);
        lv_blacklist.setEmptyView(tv_empty);

        fam_menu.setOnFloatingActionsMenuUpdateListener(new ShadowMenuUpdateListener(this));
        fl_shadow.setOnClickListener(new CollapseMenuClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_blacklist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear) {
            new AlertDialog.Builder(this).setMessage("清空黑名单？")
                    .setPositiveButton("确定", new ClearBlacklistListener(this))
                    .setNegativeButton("取消", null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BlacklistStore.save(this, blacklist);
    }
}
