package com.tellatia.activity;

import android.util.SparseIntArray;

/**
 * Maps an interval in days to the index of its option.
 */
class FrequencyDaysMap extends SparseIntArray {
    /**
     * For example, 7 days gives index 2 and 30 gives index 4.
     */
    final FrequencySetActivity activity;

    FrequencyDaysMap(FrequencySetActivity frequencySetActivity) {
        this.activity = frequencySetActivity;
        // Unlisted day counts give 0 from get(), the same index as 1 day.
        put(1, 0);
        put(3, 1);
        put(7, 2);
        put(15, 3);
        put(30, 4);
    }
}
