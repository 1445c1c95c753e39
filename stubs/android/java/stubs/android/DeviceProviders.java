/*
 * Stands in for the device's own contacts (com.android.contacts) and call-log (call_log) providers under Robolectric,
 * which has neither. Call DeviceProviders.install(app) inside a Robolectric environment, before the app touches them.
 */
package stubs.android;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

public final class DeviceProviders
{
    private DeviceProviders()
    {
    }

    /**
     * Registers DeviceContactsProvider and DeviceCallLogProvider under their authorities and grants the app every
     * permission its manifest requests, as an install whose permission requests were all accepted.
     */
    public static void install(Application app)
    {
        Robolectric.setupContentProvider(DeviceContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(DeviceCallLogProvider.class, CallLog.AUTHORITY);
        try
        {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null)
            {
                Shadows.shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
