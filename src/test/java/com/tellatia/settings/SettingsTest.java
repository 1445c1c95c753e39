package com.tellatia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.AboutActivity;
import com.tellatia.activity.CallActivity;
import com.tellatia.activity.ContactActivity;
import com.tellatia.activity.FrequencySetActivity;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.MyActivity;
import com.tellatia.activity.SettingsActivity;
import com.tellatia.activity.UpdateActivity;
import com.tellatia.activity.WebActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private BaseApplication settings() {
        return (BaseApplication) app;
    }

    /** Waits until the app starts this activity, skipping what it started before. */
    private Intent waitForStarted(Class<?> type) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    private static void clickMenu(MyActivity my, long id) {
        GridView menu = my.findViewById(R.id.gv_menu);
        ListAdapter items = menu.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemId(i) == id) {
                menu.performItemClick(items.getView(i, null, menu), i, id);
            }
        }
    }

    /** MyActivity (opened from the yellow pages), then the screen one of its menu items opens. */
    private <T extends Activity> T openFromMy(long menuId, Class<T> type) throws Exception {
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        clickMenu(my, menuId);
        return Robolectric.buildActivity(type, waitForStarted(type)).setup().get();
    }

    private static View row(Activity screen, int textId) {
        return (View) screen.findViewById(textId).getParent();
    }

    private static FrequencySetActivity choose(Intent open, int choice) {
        FrequencySetActivity chooser = Robolectric.buildActivity(FrequencySetActivity.class, open).setup().get();
        ((SeekBar) chooser.findViewById(R.id.sb_set)).setProgress(choice);
        return chooser;
    }

    @Test
    public void intervalRowOpensTheChooserThatSavesTheChoiceAndUpdateNowChecksTheVersion() throws Exception {
        settings().putLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL, DAY);
        SettingsActivity screen = openFromMy(1003L, SettingsActivity.class);
        TextView index = screen.findViewById(R.id.tv_index);
        assertTrue(index.getText().toString().endsWith("更新周期：24 小时"));

        row(screen, R.id.tv_index).performClick();
        IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1001, open.intent.getIntExtra("type", 0));
        FrequencySetActivity chooser = Robolectric.buildActivity(FrequencySetActivity.class, open.intent).setup().get();
        TextView status = chooser.findViewById(R.id.tv_status);
        assertEquals("每天更新", status.getText().toString());
        ((SeekBar) chooser.findViewById(R.id.sb_set)).setProgress(2);
        assertEquals("每 7 天更新", status.getText().toString());
        chooser.findViewById(R.id.btn_save).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(7 * DAY, settings().getLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL, 0));
        shadowOf(screen).receiveResult(open.intent, shadowOf(chooser).getResultCode(), null);
        assertTrue(index.getText().toString().endsWith("更新周期：7 天"));

        row(screen, R.id.tv_update).performClick();
        chooser = Robolectric.buildActivity(FrequencySetActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        waitFor(() -> true);
        chooser.findViewById(R.id.btn_now).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("正在检查更新", ShadowToast.getTextOfLatestToast());
        assertTrue(waitForStarted(UpdateActivity.class).getStringExtra("content").startsWith("发现新版本:1.1"));
    }

    @Test
    public void eachChoiceIsSavedUnderItsRowsKeyAndABadTypeIsRefused() throws Exception {
        int[] types = {1001, 1002, 1003};
        PreferenceKey[] keys = {PreferenceKey.INDEX_UPDATE_INTERVAL, PreferenceKey.LOCATION_UPDATE_INTERVAL,
                PreferenceKey.VERSION_UPDATE_INTERVAL};
        long[] days = {1, 3, 7, 15, 30};
        for (int choice = 0; choice < days.length; choice++) {
            Intent open = new Intent(app, FrequencySetActivity.class).putExtra("type", types[choice % 3])
                    .putExtra("default_value", DAY);
            choose(open, choice).findViewById(R.id.btn_save).performClick();
            assertEquals(days[choice] * DAY, settings().getLongSetting(keys[choice % 3], 0));
        }
        // reopened, the chooser stands on the saved choice
        FrequencySetActivity chooser = Robolectric.buildActivity(FrequencySetActivity.class,
                new Intent(app, FrequencySetActivity.class).putExtra("type", 1002).putExtra("default_value", 15 * DAY))
                .setup().get();
        assertEquals(3, ((SeekBar) chooser.findViewById(R.id.sb_set)).getProgress());
        assertEquals("每 15 天更新", ((TextView) chooser.findViewById(R.id.tv_status)).getText().toString());

        chooser = Robolectric.buildActivity(FrequencySetActivity.class).setup().get();
        assertEquals("错误的设定类型", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void homeIconRowGoesHomeAndRecreatesBothShortcuts() throws Exception {
        SettingsActivity screen = openFromMy(1003L, SettingsActivity.class);
        ViewGroup rows = (ViewGroup) row(screen, R.id.tv_update).getParent();
        rows.getChildAt(3).performClick();

        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        List<Intent> shortcuts = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .collect(Collectors.toList());
        assertEquals(2, shortcuts.size());
        assertEquals("拨号", shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("联系人", shortcuts.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent dial = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        Intent contacts = shortcuts.get(1).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(CallActivity.class.getName(), dial.getComponent().getClassName());
        assertEquals(ContactActivity.class.getName(), contacts.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(dial, 0));
        assertNotNull(app.getPackageManager().resolveActivity(contacts, 0));
    }

    @Test
    public void pickedThemeColourRecreatesTheScreensWithThatPalette() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        assertEquals(app.getResources().getColor(R.color.theme_primary_4), my.getColorPrimary());
        clickMenu(my, 1002L);
        my.getFragmentManager().executePendingTransactions();
        DialogFragment colours = (DialogFragment) my.getFragmentManager().findFragmentByTag("DMColorsDialogFragment");
        GridView grid = colours.getDialog().findViewById(R.id.grid);
        ListAdapter cells = grid.getAdapter();
        assertEquals(View.VISIBLE, cells.getView(4, null, grid).findViewById(R.id.imgSelected).getVisibility());
        grid.getOnItemLongClickListener().onItemLongClick(grid, cells.getView(6, null, grid), 6, 6);
        assertEquals("绿色", ShadowToast.getTextOfLatestToast());

        grid.performItemClick(cells.getView(6, null, grid), 6, 6);
        assertEquals(6, settings().getIntSetting(PreferenceKey.THEME_INDEX, 0));
        assertTrue(my.isFinishing());
        MyActivity again = Robolectric.buildActivity(MyActivity.class, waitForStarted(MyActivity.class)).setup().get();
        assertEquals(app.getResources().getColor(R.color.theme_primary_6), again.getColorPrimary());
        // a screen made before the change takes the new theme when the user comes back to it
        main.pause().resume();
        assertTrue(main.get().isFinishing());
        MainActivity mainAgain = Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class))
                .setup().get();
        assertEquals(app.getResources().getColor(R.color.theme_primary_6), mainAgain.getColorPrimary());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheBundledLicencePage() throws Exception {
        AboutActivity about = openFromMy(1001L, AboutActivity.class);
        TextView version = about.findViewById(R.id.tv_version);
        assertEquals("1.0/1", version.getText().toString());
        ((ViewGroup) version.getParent()).getChildAt(2).performClick();

        WebActivity page = Robolectric.buildActivity(WebActivity.class, waitForStarted(WebActivity.class)).setup().get();
        assertEquals("用户许可协议", page.getSupportActionBar().getTitle());
        WebView web = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        String html = new String(app.getAssets().open("index.html").readAllBytes(), "UTF-8");
        assertTrue(html.contains("<title>用户许可协议</title>"));
    }
}
