/*
 * Splash screen that runs an InitDataTask from onCreate and, when SplashInitCallback reports
 * completion, posts MainLauncher so MainActivity opens no sooner than about one second after
 * onCreate; the callback carries the start time so only the rest of that second is waited.
 */
package com.norvania.mobilegamehelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.norvania.library.image.core.ImageLoadManager;

/**
 * 闪屏
 */
public class SplashActivity extends Activity {
    final void goToMain() {
        final Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    void scheduleNavigation(long startTime) {
        // Don't navigate if we are finished.
        if (!isFinishing()) {
            // keep the splash screen up for at least one second
            long remainingTime = 1000L - (System.currentTimeMillis() - startTime);
            // Example: completion 400 ms after start posts with a 600 ms delay; at 1300 ms the
            // delay is -300, which Handler treats as zero so it runs at once.
            new Handler().postDelayed(new MainLauncher(this), remainingTime);
        }
    }

    void initImageLoadManager(Context ctx) {
        ImageLoadManager.getInstance().init(ctx);
        ImageLoadManager.getInstance().setCacheDir(ctx, "91baby/cache");
        ImageLoadManager.getInstance().setEnabled(true);
    }

    private void runInitTask(Context ctx, InitListener callback) {
        new InitDataTask(this).execute("InitDataTask", ctx, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        long startTime = System.currentTimeMillis();
        runInitTask(this, new SplashInitCallback(this, startTime));
    }
}
