package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry serves.
 * Analytics are not collected: every call does nothing.
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
