package com.tellatia.groups;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.BlacklistActivity;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.activity.PhoneSelectActivityNew;
import com.tellatia.utils.BlacklistStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class BlacklistTest extends AppTestBase {

    /** A tap, and what it posts (dialog buttons, debounced buttons) run. */
    private static void tap(View view) throws Exception {
        view.performClick();
        waitFor(() -> true);
    }

    private static AlertDialog dialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    private static Map<String, String> rows(ListView list) {
        Map<String, String> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.put(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString(),
                    ((TextView) list.getChildAt(i).findViewById(android.R.id.text2)).getText().toString());
        }
        return rows;
    }

    private static Map<String, String> map(String... numberName) {
        Map<String, String> map = new TreeMap<>();
        for (int i = 0; i < numberName.length; i += 2) {
            map.put(numberName[i], numberName[i + 1]);
        }
        return map;
    }

    /** D6: a stranger's details offer to blacklist the number; it joins what the store already holds, without a name. */
    @Test
    public void strangerNumberIsBlacklisted() throws Exception {
        BlacklistStore.save(app, new HashMap<>(map("13700000000", "推销")));
        Intent open = new Intent(app, ContactDetailActivity.class).putExtra("data1", "13912345678").putExtra("fragment_type", 0);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, open).setup().visible().get();
        LinearLayout black = detail.findViewById(R.id.ll_black);
        tap(black.getChildAt(0).findViewById(R.id.rl_root));
        tap(dialog("将13912345678加入黑名单？").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(map("13700000000", "推销", "13912345678", ""), new TreeMap<>(BlacklistStore.load(app)));
    }

    /** D5: "来电黑名单" lists the store; numbers are typed in or picked from contacts, deleted, cleared, and saved on leaving. */
    @Test
    public void blacklistIsManaged() throws Exception {
        Device.contact(app.getContentResolver(), "张三", "13800000011");
        BlacklistStore.save(app, new HashMap<>(map("13912345678", "")));
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().visible().get();
        GridView grid = my.findViewById(R.id.gv_menu);
        grid.performItemClick(null, 4, 1006L);
        ActivityController<BlacklistActivity> screen = Robolectric.buildActivity(BlacklistActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().visible();
        BlacklistActivity blacklist = screen.get();
        ListView list = blacklist.findViewById(R.id.lv_blacklist);
        assertEquals(map("13912345678", ""), rows(list));

        tap(blacklist.findViewById(R.id.btn_input_number));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(input.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
        findEdit(input.getWindow().getDecorView(), "号码").setText("13700000000");
        findEdit(input.getWindow().getDecorView(), "姓名").setText("推销");
        tap(input.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(list).populateItems();

        tap(blacklist.findViewById(R.id.btn_choose_contact));
        PhoneSelectActivityNew pick = startNext();
        ListView contacts = pick.findViewById(R.id.lv_contact);
        shadowOf(contacts).performItemClick(0);
        tap(pick.findViewById(R.id.btn_confirm));
        shadowOf(blacklist).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        shadowOf(list).populateItems();
        assertEquals(map("13700000000", "推销", "13800000011", "张三", "13912345678", ""), rows(list));

        for (int i = 0; i < list.getChildCount(); i++) {
            if ("13912345678".contentEquals(((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText())) {
                tap(list.getChildAt(i));
            }
        }
        tap(dialog("删除黑名单：13912345678？").getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(list).populateItems();
        assertEquals(map("13700000000", "推销", "13800000011", "张三"), rows(list));
        screen.pause().resume();
        assertEquals(map("13700000000", "推销", "13800000011", "张三"), new TreeMap<>(BlacklistStore.load(app)));

        blacklist.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
        tap(dialog("清空黑名单？").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, list.getAdapter().getCount());
        screen.pause();
        assertEquals(0, BlacklistStore.load(app).size());
    }

    private static EditText findEdit(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEdit(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
