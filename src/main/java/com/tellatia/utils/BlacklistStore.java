package com.tellatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 来电黑名单: number → name, kept in the "blacklist" preferences file. A null name is stored as "".
 */
public class BlacklistStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("blacklist", Context.MODE_MULTI_PROCESS);
    }

    public static HashMap<String, String> load(Context context) {
        HashMap<String, String> blacklist = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            Object name = entry.getValue();
            blacklist.put(entry.getKey(), name == null ? "" : name.toString());
        }
        return blacklist;
    }

    /**
     * Replaces the stored map with the given one.
     */
    public static void save(Context context, HashMap<String, String> blacklist) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.clear();
        for (Map.Entry<String, String> entry : blacklist.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        editor.apply();
    }
}
