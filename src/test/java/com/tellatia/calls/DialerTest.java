package com.tellatia.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.CallActivity;
import com.tellatia.activity.ContactAddActivity;
import com.tellatia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class DialerTest extends AppTestBase {

    /** Opens the dialer from the call-log tab's dial button, as the user does after the app's start. */
    private CallActivity openDialer() throws Exception {
        MainActivity main = Handset.launch(this);
        main.findViewById(R.id.btn_dial).performClick();
        CallActivity dialer = startNext();
        waitFor(() -> true);
        return dialer;
    }

    /** Presses the keypad keys of the text, after clearing the field with a long press on backspace. */
    private static void type(CallActivity dialer, String keys) {
        dialer.findViewById(R.id.iv_delete).performLongClick();
        for (char k : keys.toCharArray()) {
            String name = k == '*' ? "key_star" : k == '#' ? "key_pound" : "key_" + k;
            dialer.findViewById(dialer.getResources().getIdentifier(name, "id", dialer.getPackageName())).performClick();
        }
    }

    /** The result rows as shown: name/number. */
    private static String results(CallActivity dialer) {
        ListView list = dialer.findViewById(R.id.lv_contact);
        if (list.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            sb.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append('/')
                    .append(((TextView) row.findViewById(R.id.tv_number)).getText()).append("; ");
        }
        return sb.toString();
    }

    private static void await(CallActivity dialer, String expected) throws Exception {
        try {
            waitFor(() -> results(dialer).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, results(dialer));
        }
    }

    /** C3 + C2: keys find a contact by the dial-pad digits of its name; a tap dials it; dial on an empty field recalls the last outgoing number. */
    @Test
    public void dialerFindsContactByKeysAndDials() throws Exception {
        Handset.contact("张三", "13951234567");
        Handset.contact("李四", "13801234567");
        Handset.call("02580002001", CallLog.Calls.OUTGOING_TYPE, 20, 1000);
        Handset.call("13801234567", CallLog.Calls.INCOMING_TYPE, 20, 2000);
        CallActivity dialer = openDialer();

        type(dialer, "97");
        // the app's own common numbers are searched too: 市民服务热线 has the initials SMFWRX
        await(dialer, "张三/13951234567; 市民服务热线/12345; ");
        ((ListView) dialer.findViewById(R.id.lv_contact)).performItemClick(null, 0, 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13951234567", call.getDataString());

        type(dialer, "");
        assertEquals("hidden", results(dialer));
        dialer.findViewById(R.id.fab_call).performClick();
        assertEquals("02580002001", ((EditText) dialer.findViewById(R.id.et_search)).getText().toString());
        dialer.findViewById(R.id.fab_call).performClick();
        assertEquals("tel:02580002001", shadowOf(app).getNextStartedActivity().getDataString());

        dialer.findViewById(R.id.iv_more).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(R.id.action_add));
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("02580002001", add.getStringExtra("number"));
    }

    /** C3 T9: full pinyin and inner syllables in dial-pad digits; a '*' searches nothing. */
    @Test
    public void keysMatchFullAndInnerPinyinDigits() throws Exception {
        Handset.contact("张三", "13951234567");
        Handset.contact("李四", "13801234567");
        CallActivity dialer = openDialer();

        type(dialer, "94264");
        await(dialer, "张三/13951234567; ");
        type(dialer, "726");
        await(dialer, "张三/13951234567; ");
        type(dialer, "9*");
        assertEquals("hidden", results(dialer));
    }

    /** C7 (+ the dialer's tel: entry): a number from a tel: link that nobody has offers a message, which opens the SMS app to it. */
    @Test
    public void unknownNumberOffersMessage() throws Exception {
        CallActivity dialer = Robolectric.buildActivity(CallActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tel:02588889999"))).setup().get();
        waitFor(() -> dialer.findViewById(R.id.ll_send_msg).getVisibility() == View.VISIBLE);
        assertEquals("02588889999", ((EditText) dialer.findViewById(R.id.et_search)).getText().toString());
        assertEquals("", results(dialer));
        dialer.findViewById(R.id.ll_send_msg).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:02588889999", sms.getDataString());
    }
}
