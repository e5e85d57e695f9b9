/*
 * Passes the start time captured in SplashActivity.onCreate back to scheduleNavigation once
 * initialization reports finished.
 */
package com.norvania.mobilegamehelper;

class SplashInitCallback implements InitListener {
    private final long startTime;
    final SplashActivity activity;

    SplashInitCallback(SplashActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        activity.scheduleNavigation(startTime);
    }
}
