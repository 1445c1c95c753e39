package com.tellatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.tellatia.service.LuceneService;
import com.tellatia.service.MainService;

import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stubs.android.DeviceProviders;
import stubs.server.ReplacementServer;

/**
 * Runs each test as the app runs on a device here: the replacement server behind the HTTP proxy setting,
 * the device's contacts and call-log providers, the permissions granted, and the app's bound services
 * created by the system when a screen binds them.
 */
public abstract class AppTestBase {
    private static ReplacementServer server;
    protected Application app;

    @Before
    public void setUpDevice() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(Integer.getInteger("http.proxyPort"));
        }
        ReplacementServer.reset();
        app = RuntimeEnvironment.getApplication();
        DeviceProviders.install(app);
        serve(MainService.class);
        serve(LuceneService.class);
        // Butter Knife ignores clicks until a task posted by the last click has run; a previous test may have
        // ended before it did.
        Field clicksEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicksEnabled.setAccessible(true);
        clicksEnabled.set(null, true);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** As Android does for a bound service: creates it and hands its binder to whoever binds it. */
    private void serve(Class<? extends Service> serviceClass) {
        Service service = Robolectric.buildService(serviceClass).create().get();
        Intent intent = new Intent(app, serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, serviceClass), service.onBind(intent));
    }

    /** Runs the main looper until the condition holds: requests answer on other threads. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 20 s");
            }
            Thread.sleep(20);
        }
    }

    /** The next activity the app started, built and shown from the intent that started it. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T startNext() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }
}
