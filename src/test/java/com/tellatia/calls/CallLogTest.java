package com.tellatia.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest extends AppTestBase {

    /** The rows of the call log tab as shown: title, second line and stranger label. */
    static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            View label = row.findViewById(R.id.ll_stranger);
            sb.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append('/')
                    .append(((TextView) row.findViewById(R.id.tv_number)).getText())
                    .append(label.getVisibility() == View.VISIBLE ? "/" + ((TextView) row.findViewById(R.id.tv_stranger)).getText() : "")
                    .append("; ");
        }
        return sb.toString();
    }

    /** C1 + L3: the app's start backs the call log up, looks strangers up on the server, and lists them by number. */
    @Test
    public void callLogTabListsBackedUpCallsByNumber() throws Exception {
        Handset.registered();
        Handset.contact("张三", "13951234567");
        Handset.call("13951234567", CallLog.Calls.OUTGOING_TYPE, 60, 1000);
        Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 30, 2000);
        Handset.call("02580002001", CallLog.Calls.MISSED_TYPE, 0, 3000);
        Handset.call("13801234567", CallLog.Calls.OUTGOING_TYPE, 0, 4000);

        MainActivity main = Handset.launch(this);
        ListView list = main.findViewById(R.id.lv_calllog);
        String expected = "13801234567/北京，移动; 金陵大酒店/02580002001; 张三 (2)/13951234567; ";
        try {
            waitFor(() -> rows(list).equals(expected));
        } finally {
            assertEquals(expected, rows(list));
        }
    }

    /** C2: tapping a call-log row calls its number at once, without the spaces the call log may keep. */
    @Test
    public void tappingARowCallsTheNumber() throws Exception {
        Handset.call("139 5123 4567", CallLog.Calls.INCOMING_TYPE, 30, 1000);
        MainActivity main = Handset.launch(this);
        ListView list = main.findViewById(R.id.lv_calllog);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, list.getAdapter().getItemId(0));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13951234567", call.getDataString());
    }

    /** C1 filter: each entry of the top popup lists only its calls and names itself in the top bar. */
    @Test
    public void filterPopupListsEachKindOfCall() throws Exception {
        Handset.call("13951234567", CallLog.Calls.OUTGOING_TYPE, 60, 1000);
        Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 30, 2000);
        Handset.call("13801234567", CallLog.Calls.MISSED_TYPE, 0, 3000);
        Handset.call("02580002001", CallLog.Calls.OUTGOING_TYPE, 0, 4000);
        MainActivity main = Handset.launch(this);
        ListView list = main.findViewById(R.id.lv_calllog);
        waitFor(() -> list.getAdapter().getCount() == 3);

        String[] expected = {
                "02580002001 13801234567 13951234567 ",
                "02580002001 13951234567 ",
                "13951234567 ",
                "13801234567 ",
                "02580002001 13801234567 "};
        String[] labels = {"全部通话", "拨出", "已接", "未接", "未接通"};
        for (int i : new int[]{4, 2, 1, 0, 3}) {
            main.findViewById(R.id.ll_top).performClick();
            ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_right);
            menu.performItemClick(null, i, i);
            String want = expected[i];
            waitFor(() -> numbers(list).equals(want));
            assertEquals(labels[i], ((TextView) main.findViewById(R.id.tv_filter)).getText());
        }
        // a call missed while the filter is on joins the filtered list, and the list stays filtered
        Handset.call("13916000000", CallLog.Calls.MISSED_TYPE, 0, 5000);
        waitFor(() -> numbers(list).equals("13916000000 13801234567 "));
    }

    /** C1: a call made after local midnight shows today's time, also in a zone far from UTC. */
    @Test
    public void callAfterLocalMidnightShowsItsTime() throws Exception {
        long now = System.currentTimeMillis(), hour = 60 * 60 * 1000L;
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is 23:00 now, so 00:01 today falls on the UTC day before
        TimeZone.setDefault(new SimpleTimeZone((int) (23 * hour - now % (24 * hour)), "local"));
        try {
            Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 30, now - 23 * hour + 60 * 1000L);
            MainActivity main = Handset.launch(this);
            ListView list = main.findViewById(R.id.lv_calllog);
            waitFor(() -> list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertEquals("00:01 ", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    static String numbers(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.database.Cursor c = (android.database.Cursor) list.getAdapter().getItem(i);
            sb.append(c.getString(c.getColumnIndex("number"))).append(' ');
        }
        return sb.toString();
    }
}

