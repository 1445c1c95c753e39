package com.tellatia.calls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.provider.ContactProvider;
import com.tellatia.service.CallerShowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends AppTestBase {

    /** The app's own copy of the call log: "id:number:name:contact" per call, newest id first. */
    private static String backup() {
        StringBuilder sb = new StringBuilder();
        Cursor c = Handset.resolver().query(ContactProvider.contactUri, new String[]{"_id", "number", "name", "contact_id"},
                null, null, "_id DESC");
        while (c.moveToNext()) {
            sb.append(c.getLong(0)).append(':').append(c.getString(1)).append(':').append(c.getString(2))
                    .append(':').append(c.getLong(3) > 0 ? "c" : "-").append(' ');
        }
        c.close();
        return sb.toString();
    }

    private static void await(String expected) throws Exception {
        try {
            waitFor(() -> backup().equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, backup());
        }
    }

    /** L3 + L4: the app's start backs the call log up and follows later changes of the call log and of the contacts. */
    @Test
    public void backupFollowsCallLogAndContacts() throws Exception {
        Handset.call("13951234567", CallLog.Calls.OUTGOING_TYPE, 60, 1000);
        Handset.call("13801234567", CallLog.Calls.INCOMING_TYPE, 30, 2000);
        Handset.call("02580009999", CallLog.Calls.MISSED_TYPE, 0, 3000);
        Handset.launch(this);
        await("3:02580009999:null:- 2:13801234567:null:- 1:13951234567:null:- ");

        Handset.resolver().delete(CallLog.Calls.CONTENT_URI, "_id=2", null);
        Handset.call("13951234567", CallLog.Calls.INCOMING_TYPE, 5, 4000);
        await("4:13951234567:null:- 3:02580009999:null:- 1:13951234567:null:- ");

        long id = Handset.contact("张三", "13951234567");
        await("4:13951234567:张三:c 3:02580009999:null:- 1:13951234567:张三:c ");

        ContentValues name = new ContentValues();
        name.put(StructuredName.DISPLAY_NAME, "张三丰");
        Handset.resolver().update(Data.CONTENT_URI, name, Data.MIMETYPE + "=?", new String[]{StructuredName.CONTENT_ITEM_TYPE});
        await("4:13951234567:张三丰:c 3:02580009999:null:- 1:13951234567:张三丰:c ");

        Handset.resolver().delete(RawContacts.CONTENT_URI, RawContacts.CONTACT_ID + "=" + id, null);
        await("4:13951234567::- 3:02580009999:null:- 1:13951234567::- ");
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private void phoneState(String state, int callState, String number) throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        waitFor(() -> true);
    }

    /** L5: while a known number rings, a floating window shows who calls and from where; answering the call removes it. */
    @Test
    public void ringingShowsCallerOverlayUntilAnswered() throws Exception {
        Handset.contact("张三", "13951234567");
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.CALL_STATE_RINGING, "13951234567");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CallerShowService.class.getName(), start.getComponent().getClassName());
        ServiceController<CallerShowService> overlay = Robolectric.buildService(CallerShowService.class, start).create().startCommand(0, 1);
        assertEquals(1, ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size());
        assertEquals("张三|江苏南京，移动|", texts(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0)));

        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.CALL_STATE_OFFHOOK, "13951234567");
        assertEquals(CallerShowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        overlay.destroy();
        assertEquals(0, ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().size());
    }
}
