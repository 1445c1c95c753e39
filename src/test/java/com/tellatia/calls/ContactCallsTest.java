package com.tellatia.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.CallLog;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.ContactDetailActivity;
import com.tellatia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The call history of one contact or number, opened from its call-log row (B3 page 0). */
@RunWith(RobolectricTestRunner.class)
public class ContactCallsTest extends AppTestBase {
    private MainActivity main;
    private ListView callLog;

    /** Starts the app, waits for the call-log tab to list n numbers and opens the details of the row of a number by its type icon. */
    private ContactDetailActivity openDetails(int n, String number) throws Exception {
        main = Handset.launch(this);
        callLog = main.findViewById(R.id.lv_calllog);
        waitFor(() -> callLog.getAdapter().getCount() == n);
        for (int i = 0; i < n; i++) {
            Cursor row = (Cursor) callLog.getAdapter().getItem(i);
            if (number.equals(row.getString(row.getColumnIndex("number")))) {
                callLog.getAdapter().getView(i, null, callLog).findViewById(R.id.imageView3).performClick();
            }
        }
        return startNext();
    }

    /** Confirms the latest dialog after checking its question. */
    private static void confirm(String question) throws Exception {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    private static String durations(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor c = (Cursor) list.getAdapter().getItem(i);
            sb.append(c.getLong(c.getColumnIndex("duration"))).append(' ');
        }
        return sb.toString();
    }

    /** C4: a contact's page lists its calls, newest first; a long press deletes one call from the phone's call log. */
    @Test
    public void contactHistoryDeletesOneCall() throws Exception {
        Handset.contact("张三", "13951234567");
        Handset.call("13951234567", CallLog.Calls.OUTGOING_TYPE, 60, 1000);
        Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 30, 2000);
        Handset.call("13801234567", CallLog.Calls.INCOMING_TYPE, 10, 3000);
        ContactDetailActivity detail = openDetails(2, "13951234567");
        ListView history = detail.findViewById(R.id.lv_calllog_detail);
        waitFor(() -> durations(history).equals("30 60 "));

        history.getOnItemLongClickListener().onItemLongClick(history, null, 0, history.getAdapter().getItemId(0));
        confirm("是否删除通话记录");
        assertEquals("13951234567 13801234567", Handset.callLog());
        waitFor(() -> durations(history).equals("60 "));
    }

    /** C5: clearing a stranger's calls deletes every call of that number and closes its page. */
    @Test
    public void clearAllCallsOfANumber() throws Exception {
        Handset.call("13801234567", CallLog.Calls.MISSED_TYPE, 0, 1000);
        Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 30, 2000);
        Handset.call("13801234567", CallLog.Calls.INCOMING_TYPE, 10, 3000);
        ContactDetailActivity detail = openDetails(2, "13801234567");
        ListView history = detail.findViewById(R.id.lv_calllog_detail);
        waitFor(() -> durations(history).equals("10 0 "));

        shadowOf(detail).clickMenuItem(R.id.action_remove_calllog);
        confirm("清空所有通话记录");
        assertEquals("13951234567", Handset.callLog());
        assertTrue(detail.isFinishing());
        waitFor(() -> callLog.getAdapter().getCount() == 1);
    }

    /** C6: marking a stranger needs a registered phone; the mark goes to the server and shows in the call log; it can be removed. */
    @Test
    public void markStrangerAndRemoveMark() throws Exception {
        Handset.call("13801234567", CallLog.Calls.INCOMING_TYPE, 10, 1000);
        ContactDetailActivity detail = openDetails(1, "13801234567");

        shadowOf(detail).clickMenuItem(R.id.action_add_contactMark);
        GridView kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_gird);
        kinds.performItemClick(null, 0, 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("标记失败,请检查网络状态", ShadowToast.getTextOfLatestToast());
        assertEquals("", Handset.serverMark("13801234567"));

        Handset.registered();
        shadowOf(detail).clickMenuItem(R.id.action_add_contactMark);
        kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_gird);
        kinds.performItemClick(null, 0, 0);
        waitFor(() -> "标记成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("10x1", Handset.serverMark("13801234567"));
        waitFor(() -> CallLogTest.rows(callLog).equals("13801234567/北京，移动/骚扰电话; "));

        shadowOf(detail).clickMenuItem(R.id.action_add_contactMark);
        kinds = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_gird);
        kinds.performItemClick(null, 5, 5);
        waitFor(() -> "移除标记成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Handset.serverMark("13801234567"));
        waitFor(() -> CallLogTest.rows(callLog).equals("13801234567/北京，移动; "));
    }
}
