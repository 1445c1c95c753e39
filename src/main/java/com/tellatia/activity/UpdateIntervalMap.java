/*
 * Lookup from request codes 1001 to 1003 to the preference keys for the index, location and
 * version update intervals; get returns null for any other code.
 */
package com.tellatia.activity;

import android.util.SparseArray;

import com.tellatia.app.PreferenceKey;

class UpdateIntervalMap extends SparseArray<PreferenceKey> {
    final FrequencySetActivity activity;

    UpdateIntervalMap(FrequencySetActivity frequencySetActivity) {
        this.activity = frequencySetActivity;
        put(1001, PreferenceKey.INDEX_UPDATE_INTERVAL);
        put(1002, PreferenceKey.LOCATION_UPDATE_INTERVAL);
        put(1003, PreferenceKey.VERSION_UPDATE_INTERVAL);
    }
}
