package com.tellatia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;

import com.tellatia.AppTestBase;
import com.tellatia.R;
import com.tellatia.activity.MainActivity;
import com.tellatia.activity.UpdateActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private BaseApplication settings() {
        return (BaseApplication) app;
    }

    /** As the launcher does: the activity the manifest names, then what its splash starts after 2 s. */
    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }

    private List<Intent> shortcutBroadcasts() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .collect(Collectors.toList());
    }

    /** Waits for the app to start an activity with this action or class, skipping others. */
    private Intent waitForStarted(String actionOrClass) throws Exception {
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && (actionOrClass.equals(i.getAction())
                    || i.getComponent() != null && actionOrClass.equals(i.getComponent().getClassName()))) {
                found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void startsToThreeTabsAndDoesFirstLaunchSetupOnce() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.tabHost);
        assertEquals(3, tabs.getTabCount());
        assertEquals("拨号", tabs.getTabAt(0).getText());
        assertEquals("联系人", tabs.getTabAt(1).getText());
        assertEquals("黄页", tabs.getTabAt(2).getText());

        assertEquals(DAY, settings().getLongSetting(PreferenceKey.INDEX_UPDATE_INTERVAL, 0));
        assertEquals(DAY, settings().getLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL, 0));
        assertEquals(DAY, settings().getLongSetting(PreferenceKey.VERSION_UPDATE_INTERVAL, 0));
        List<Intent> shortcuts = shortcutBroadcasts();
        assertEquals(2, shortcuts.size());
        assertEquals("拨号", shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertEquals("联系人", shortcuts.get(1).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));

        launch();
        assertEquals(2, shortcutBroadcasts().size());
    }

    @Test
    public void everyResumeChecksTheUserByImei() throws Exception {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        settings().putStringSetting(PreferenceKey.LAST_PHONE, "13800000001");
        shadowOf(telephony).setDeviceId("869999999999999");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> settings().getStringSetting(PreferenceKey.LAST_PHONE, null).isEmpty());
        assertEquals("用户未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, settings().getIntSetting(PreferenceKey.SMATE_ID, 0));

        shadowOf(telephony).setDeviceId("860000000000002");
        main.pause().resume();
        waitFor(() -> "13800000002".equals(settings().getStringSetting(PreferenceKey.LAST_PHONE, null)));
        assertEquals(2, settings().getIntSetting(PreferenceKey.SMATE_ID, 0));
        assertTrue(settings().getBooleanSetting(PreferenceKey.IS_CONNECTED, false));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.pause().resume();
        waitFor(() -> !settings().getBooleanSetting(PreferenceKey.IS_CONNECTED, true));
    }

    @Test
    public void aDueVersionCheckOffersTheNewReleaseAndDownloadsIt() throws Exception {
        settings().putLongSetting(PreferenceKey.VERSION_UPDATE_TIME, System.currentTimeMillis() - 2 * DAY);
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent offer = waitForStarted(UpdateActivity.class.getName());
        assertTrue(System.currentTimeMillis() - settings().getLongSetting(PreferenceKey.VERSION_UPDATE_TIME, 0) < DAY);

        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, offer).setup().get();
        String text = ((TextView) update.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(text, text.startsWith("发现新版本:1.1\n大小:6.3MB"));
        waitFor(() -> true);
        ((Button) update.findViewById(R.id.btn_ok)).performClick();
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        Intent install = waitForStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("tellatia-1.1.apk", apk.getName());
        byte[] bytes = Files.readAllBytes(apk.toPath());
        assertEquals('P', bytes[0]);
        assertEquals('K', bytes[1]);
    }
}
