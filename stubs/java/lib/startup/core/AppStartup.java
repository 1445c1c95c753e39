package lib.startup.core;

import android.content.Context;

/**
 * Stand-in for an unknown start-up library (lib.startup.core), called first in
 * BaseApplication.onCreate. Nothing is known of what it did, so init does nothing.
 */
public class AppStartup {

    public static void init(Context context) {
    }
}
