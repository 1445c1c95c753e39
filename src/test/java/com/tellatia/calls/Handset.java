package com.tellatia.calls;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.telephony.TelephonyManager;

import com.tellatia.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The phone the app runs on: its IMEI, its own call log and contacts, as the dialer and contacts apps write them. */
final class Handset {
    static final String IMEI = "860000000000001";

    private Handset() {
    }

    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** This phone's IMEI is the one of the server's registered user 1 (王建国). */
    static void registered() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
    }

    /** A call the phone made or got; returns its call-log id. */
    static long call(String number, int type, long duration, long date) {
        ContentValues v = new ContentValues();
        v.put(CallLog.Calls.NUMBER, number);
        v.put(CallLog.Calls.TYPE, type);
        v.put(CallLog.Calls.DURATION, duration);
        v.put(CallLog.Calls.DATE, date);
        return Long.parseLong(resolver().insert(CallLog.Calls.CONTENT_URI, v).getLastPathSegment());
    }

    /** Adds a contact with one number; returns its contact id. */
    static long contact(String name, String number) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, null).withValue(RawContacts.ACCOUNT_TYPE, null).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number)
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());
        Uri raw = resolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri;
        android.database.Cursor c = resolver().query(RawContacts.CONTENT_URI, new String[]{RawContacts.CONTACT_ID},
                RawContacts._ID + "=?", new String[]{raw.getLastPathSegment()}, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /** The numbers in the system call log, in id order. */
    static String callLog() {
        StringBuilder sb = new StringBuilder();
        android.database.Cursor c = resolver().query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER}, null, null, "_id");
        while (c.moveToNext()) {
            sb.append(c.getString(0)).append(' ');
        }
        c.close();
        return sb.toString().trim();
    }

    /** Starts the app as the launcher does and returns the main screen the splash hands over to. */
    static <T extends Activity> T launch(AppTestBase test) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        AppTestBase.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return test.startNext();
    }

    /** What the server answers any phone that asks about a number (mark/query): its mark and count, or "" if unmarked. */
    static String serverMark(String tel) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + Integer.getInteger("http.proxyPort") + "/mark/query").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"imei\":\"860000000000002\",\"tel\":\"" + tel + "\"}").getBytes("UTF-8"));
        org.json.JSONObject reply = new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
        org.json.JSONObject content = reply.optJSONObject("content");
        return content == null ? "" : content.getInt("mark") + "x" + content.getInt("num");
    }
}
