/*
 * Binds the label search screen to the main service and decides on connection whether a fresh
 * location is due. If so it asks the service for one; otherwise it titles the action bar with the
 * saved province.
 */
package com.tellatia.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.tellatia.app.PreferenceKey;
import com.tellatia.service.MainBinder;
import com.tellatia.utils.CookieStore;
import com.tellatia.utils.UserInfoKey;

import java.util.Date;

class LabelSearchServiceConnection implements ServiceConnection {
    final LabelSearchActivity activity;

    LabelSearchServiceConnection(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.mainService = ((MainBinder) iBinder).getService();
        activity.isBound = true;

        long lastLocationTime = activity.application.getLongSetting(PreferenceKey.LOCATION_UPDATE_TIME, 0L);
        long locationInterval = activity.application.getLongSetting(PreferenceKey.LOCATION_UPDATE_INTERVAL, 3600000L);
        // Due when no update time was ever saved or the interval has passed; the default interval
        // is 3600000 ms, one hour. Saved at 10:00 and now 10:30 with that default, 1800000 is
        // below 3600000, so the saved province is shown.
        if (lastLocationTime == 0L || new Date().getTime() - lastLocationTime >= locationInterval)
            activity.mainService.requestLocation(1, activity);
        else {
            //获取用户的省份
            CookieStore cookieStore = new CookieStore(activity.getApplicationContext());
            // The province cookie value is URL-decoded before it is added after the title prefix.
            activity.actionBar.setTitle("云标签 " + Uri.decode(cookieStore.getCookie(UserInfoKey.PROVINCE, "")));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // Only the flag is reset; mainService keeps its last reference.
        activity.isBound = false;
    }
}
