/*
 * Static wrappers that report activity resume and pause and fragment page start and end to
 * TCAgent, catching any Throwable from TCAgent so analytics errors do not propagate into the
 * caller. The resource-id overloads turn the id into a page name and delegate to the string
 * overloads.
 */
package com.norvania.mobilegamehelper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.tendcloud.tenddata.TCAgent;

/**
 * 数据统计
 */
public class AnalyticsHelper {

    public static void trackResume(Activity activity) {
        try {
            TCAgent.onResume(activity);
        } catch (Throwable ignored) {
        }
    }

    public static void initTracking(Context ctx) {
        try {
            TCAgent.init(ctx);
            // Crash reporting is switched on only after init returns; if init throws, this call is
            // skipped.
            TCAgent.setReportUncaughtExceptions(true);
        } catch (Throwable ignored) {
        }
    }

    public static void trackPageStart(Fragment fragment, int resId) {
        // getActivity() and getString() run outside any try, so a fragment with no activity fails
        // here instead of being ignored.
        trackPageStart(fragment, fragment.getActivity().getString(resId));
    }

    public static void trackPageStart(Fragment fragment, String pageName) {
        try {
            TCAgent.onPageStart(fragment.getActivity(), pageName);
        } catch (Throwable ignored) {
        }
    }

    public static void trackPause(Activity activity) {
        try {
            TCAgent.onPause(activity);
        } catch (Throwable ignored) {
        }
    }

    public static void trackPageEnd(Fragment fragment, int resId) {
        trackPageEnd(fragment, fragment.getActivity().getString(resId));
    }

    public static void trackPageEnd(Fragment fragment, String pageName) {
        try {
            TCAgent.onPageEnd(fragment.getActivity(), pageName);
        } catch (Throwable ignored) {
        }
    }
}
