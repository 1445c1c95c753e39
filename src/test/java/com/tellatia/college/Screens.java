package com.tellatia.college;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.widget.PopupItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the user sees and taps: list rows, popup choices, and the 黄页 home with its icons. */
public final class Screens {
    /** The IMEI of the registered user 王建国. */
    public static final String WANG = "860000000000001";
    private static final int[] TITLES = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04, R.id.tv_05, R.id.tv_06, R.id.tv_07, R.id.tv_08};
    private static final int[] ICONS = {R.id.fiv_01, R.id.fiv_02, R.id.fiv_03, R.id.fiv_04, R.id.fiv_05, R.id.fiv_06, R.id.fiv_07, R.id.fiv_08};

    private Screens() {
    }

    public static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** This phone is 王建国's, registered; the location was refreshed just now. */
    public static void registered() {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(WANG);
        app().putStringSetting(PreferenceKey.LAST_PHONE, "13800000001");
        app().putLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, System.currentTimeMillis());
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The rows a list shows (headers left out), by the text of one view in each row, joined by "|". */
    public static String rows(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null) {
                View row = adapter.getView(i, null, list);
                sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(textId)).getText());
            }
        }
        return sb.toString();
    }

    /** Waits until the list shows these rows (see rows). */
    public static void shows(String expected, ListView list, int textId) throws Exception {
        try {
            AppTestBase.waitFor(() -> expected.equals(rows(list, textId)));
        } catch (AssertionError e) {
            org.junit.Assert.assertEquals(expected, rows(list, textId));
        }
    }

    /** The user taps the first row showing this text. */
    public static void tap(ListView list, int textId, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getItem(i) == null ? null : adapter.getView(i, null, list);
            if (row != null && text.equals(((TextView) row.findViewById(textId)).getText().toString())) {
                list.performItemClick(row, i, adapter.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The user picks an entry of the popup menu on screen. */
    public static void pick(String label) {
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_right);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((PopupItem) list.getAdapter().getItem(i)).getLabel())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** The finger drags up from the bottom of the list, further than the footer, and lets go. */
    public static void pullUp(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 10;
        float[] moves = {y, y - 40, y - 60, y - 600};
        long t = 0;
        for (int i = 0; i < moves.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, t += 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, moves[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 20, MotionEvent.ACTION_UP, x, moves[moves.length - 1], 0));
    }

    /**
     * With ten rows listed, a pull-up while the network is down (the proxy setting points at a closed port), then
     * one with it back: the list then holds the next page too.
     */
    public static void pullsTheNextPageAfterAFailedPull(PullToRefreshListView view) throws Exception {
        ListView rows = view.getRefreshableView();
        Callable<Integer> count = () -> rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
        AppTestBase.waitFor(() -> count.call() == 10);
        AppTestBase.waitFor(() -> {
            rows.scrollListBy(rows.getHeight());
            return rows.getLastVisiblePosition() == rows.getCount() - 1;
        });
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            pullUp(view);
            if (!view.isRefreshing()) {
                throw new AssertionError("the pull did not start");
            }
            AppTestBase.waitFor(() -> !view.isRefreshing());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        pullUp(view);
        AppTestBase.waitFor(() -> count.call() > 10);
    }

    /** The app's main screen, its 黄页 tab tapped straight from 拨号. */
    public static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.tabHost)).getTabAt(2).select();
        AppTestBase.waitFor(() -> main.findViewById(R.id.fiv_01) != null);
        return main;
    }

    /** The home icons on show, page by page. */
    private static List<View> pages(MainActivity main) {
        List<View> pages = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && f.getView() != null) {
                pages.add(f.getView());
            }
        }
        pages.sort((a, b) -> Integer.compare(a.getLeft(), b.getLeft()));
        return pages;
    }

    /** The titles of the home icons on show, in order, joined by "|". */
    public static String icons(MainActivity main) {
        StringBuilder sb = new StringBuilder();
        for (View page : pages(main)) {
            for (int id : TITLES) {
                View cell = (View) page.findViewById(id).getParent();
                if (cell.getVisibility() == View.VISIBLE) {
                    sb.append(sb.length() == 0 ? "" : "|").append(((TextView) page.findViewById(id)).getText());
                }
            }
        }
        return sb.toString();
    }

    /** The user taps the home icon with this title. */
    public static void icon(MainActivity main, String title) {
        for (View page : pages(main)) {
            for (int i = 0; i < TITLES.length; i++) {
                if (title.equals(((TextView) page.findViewById(TITLES[i])).getText().toString())) {
                    page.findViewById(ICONS[i]).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no icon " + title);
    }
}
