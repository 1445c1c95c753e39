/*
 * Holds the application-wide context and a SharedPreferences file named settings, with typed get
 * and put helpers keyed by each PreferenceKey's name(). onCreate runs a startup init, then sets
 * the static context and opens the preferences, so no helper works before it has run. Writes use
 * apply, which updates memory at once and saves to disk in the background. Doubles are stored as
 * strings.
 */
package com.tellatia.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

public class BaseApplication extends Application {
    private static Context appContext;
    private SharedPreferences preferences;
    /**
     * One instance for the whole application; every caller of getWindowParams shares and changes
     * the same object.
     */
    private WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();


    public static Context getAppContext() {
        return BaseApplication.appContext;
    }

    public int getIntSetting(PreferenceKey key,int defvalue){
        return preferences.getInt(key.name(),defvalue);
    }

    public long getLongSetting(PreferenceKey key, long defvalue){
        return preferences.getLong(key.name(),defvalue);
    }

    public String getStringSetting(PreferenceKey key, String defaultString) {
        return preferences.getString(key.name(), defaultString);
    }

    public void putDoubleSetting(PreferenceKey key,double d){
        SharedPreferences.Editor editor= preferences.edit();
        editor.putString(key.name(), String.valueOf(d));
        editor.apply();
    }

    public void putBooleanSetting(PreferenceKey key,Boolean b){
        SharedPreferences.Editor editor= preferences.edit();
        editor.putBoolean(key.name(), b);
        editor.apply();
    }

    public boolean getBooleanSetting(PreferenceKey key, boolean b){
        return preferences.getBoolean(key.name(), b);
    }

    public double getDoubleSetting(PreferenceKey key, double defaultValue){
        // A double is stored as its string form, so 1.5 is kept as "1.5"; a stored string that is
        // not a number makes parseDouble throw NumberFormatException.
        String d = preferences.getString(key.name(),null);
        if(d!=null){
            return Double.parseDouble(d);
        }
        else{
            return defaultValue;
        }

    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public void putIntSetting(PreferenceKey key,int value){
        SharedPreferences.Editor editor= preferences.edit();
        editor.putInt(key.name(), value);
        editor.apply();
    }

    public void putLongSetting(PreferenceKey key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key.name(), value);
        editor.apply();
    }

    public void putStringSetting(PreferenceKey key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key.name(), value);
        editor.apply();
    }

    @Override
    public void onCreate() {
        // This init runs before the framework's onCreate and before preferences exist.
        lib.startup.core.AppStartup.init(this);
        super.onCreate();
        appContext=getApplicationContext();
        // MODE_MULTI_PROCESS asks the system to reload the file when it is opened again, so other
        // processes' writes become visible.
        preferences = getSharedPreferences("settings",MODE_MULTI_PROCESS);


    }
}
