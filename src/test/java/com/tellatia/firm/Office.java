package com.tellatia.firm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.SplashActivity;
import com.tellatia.activity.firm.FirmActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.HttpPoster;
import com.tellatia.provider.ContactProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The seed's company 示例科技有限公司 (organ 1: 技术部 1, 市场部 2), the phones of two of its staff, and what a user sees. */
final class Office {
    static final String WANG = "860000000000001";   // 王建国 13800000001, manager of 技术部
    static final String LI = "860000000000002";     // 李晓梅 13800000002, member of 技术部

    private Office() {
    }

    /** A registered user's phone starts the app: the splash binds the main service, which fetches the firm directory. */
    static void startApp(Application app, String imei) throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        ((BaseApplication) app).putStringSetting(PreferenceKey.LAST_PHONE, WANG.equals(imei) ? "13800000001" : "13800000002");
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestBase.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null && members(app) > 0);
    }

    /** The firm screen, as the contacts list's firm row opens it. */
    /** The firm screen openFirm opened last, to take it through the lifecycle. */
    static ActivityController<FirmActivity> firm;

    static FirmActivity openFirm(Application app, String imei) throws Exception {
        startApp(app, imei);
        shadowOf(app).clearNextStartedActivities();
        Intent intent = new Intent(app, FirmActivity.class).putExtra("organ_id", 1).putExtra("organ_name", "示例科技有限公司");
        firm = Robolectric.buildActivity(FirmActivity.class, intent).setup().visible();
        return firm.get();
    }

    static int members(Application app) {
        Cursor c = app.getContentResolver().query(ContactProvider.firmContactUri, null, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** What the backend answers the device with this IMEI (the reply envelope). */
    static JSONObject ask(String imei, String path, JSONObject query) throws Exception {
        query.put("imei", imei);
        return new JSONObject(HttpPoster.getInstance().postJson("http://203.0.113.10:3001" + path, query, "UTF-8"));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The rows a list shows (without its headers and footers), once laid out. */
    static List<View> rows(ListView list) throws Exception {
        AppTestBase.waitFor(() -> true);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The dialog on screen: types into its text field (if any) and presses a button. */
    static void answerDialog(String typed, int button) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (typed != null) {
            editText(dialog.getWindow().getDecorView()).setText(typed);
        }
        ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        AppTestBase.waitFor(() -> true);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of a tab's page in a screen whose pager holds fragments. */
    static View page(Activity screen, int position) {
        return ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Hands the result an activity finished with back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
