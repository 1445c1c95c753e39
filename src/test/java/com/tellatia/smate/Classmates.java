package com.tellatia.smate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.http.HttpPoster;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The two registered users' phones, and what the backend holds for them. */
final class Classmates {
    static final String WANG = "860000000000001";
    static final String LI = "860000000000002";

    private Classmates() {
    }

    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** This phone is the one of the user with this IMEI. */
    static void phoneOf(String imei) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
    }

    static String pref(PreferenceKey key) {
        return app().getStringSetting(key, "");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, by the text of one view in each row, joined by "|". */
    static String rows(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == null) {
                continue;
            }
            View row = adapter.getView(i, null, list);
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(textId)).getText());
        }
        return sb.toString();
    }

    /** The user taps row i of a list (i counted in the list's own adapter). */
    static void tap(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
    }

    /** The finger drags up from the bottom of the view, further than the footer, and lets go. */
    static void pullUp(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        float[] moves = {y, y - 40, y - 60, y - 600};
        long t = 0;
        for (int i = 0; i < moves.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, moves[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 20, MotionEvent.ACTION_UP, x, moves[moves.length - 1], 0));
    }

    /** Hands the result an activity finished with back to the one that started it for a result. */
    static void returnResult(Activity caller, Activity finished) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** What the backend answers to a smate call for this IMEI. */
    static JSONObject ask(String path, String imei, Object... kv) throws Exception {
        JSONObject q = new JSONObject().put("imei", imei);
        for (int i = 0; i < kv.length; i += 2) {
            q.put((String) kv[i], kv[i + 1]);
        }
        return new JSONObject(HttpPoster.getInstance().postJson("http://203.0.113.10:3001/smate/" + path, q, "UTF-8"));
    }

    static void waitFor(java.util.concurrent.Callable<Boolean> c) throws Exception {
        AppTestBase.waitFor(c);
    }
}
