// Stand-in for the analytics SDK (com.tendcloud.tenddata): logs and counts each call, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TCAgent {

    private static final String TAG = "TCAgent";
    private static final Map<String, Integer> counts = new HashMap<String, Integer>();

    private TCAgent() {
    }

    public static void init(Context context) {
        record("init", context.getPackageName());
    }

    /**
     * This stub only counts and logs the flag, whereas the real analytics SDK, when it is true,
     * reports the app's uncaught exceptions.
     */
    public static void setReportUncaughtExceptions(boolean report) {
        record("setReportUncaughtExceptions", String.valueOf(report));
    }

    public static void onResume(Context context) {
        record("onResume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause", context.getClass().getSimpleName());
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }

    /** How many times the named call was made. */
    public static synchronized int getCallCount(String call) {
        Integer n = counts.get(call);
        return n != null ? n : 0;
    }

    private static synchronized void record(String call, String detail) {
        counts.put(call, getCallCount(call) + 1);
        Log.d(TAG, call + " " + detail);
    }
}
