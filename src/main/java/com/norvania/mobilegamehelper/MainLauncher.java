/*
 * Runnable posted by SplashActivity that leaves the splash screen by calling goToMain.
 */
package com.norvania.mobilegamehelper;

class MainLauncher implements Runnable {
    final SplashActivity activity;
    MainLauncher(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.goToMain();
    }
}
