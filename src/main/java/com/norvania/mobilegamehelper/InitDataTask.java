/*
 * Task that runs SplashActivity's image-loader setup and then hands the InitListener to
 * onProgressUpdate, which calls onInitFinished even when the setup threw.
 */
package com.norvania.mobilegamehelper;

import android.content.Context;

import com.norvania.common.task.BaseAsyncTask;

class InitDataTask extends BaseAsyncTask {
    final SplashActivity activity;

    InitDataTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object... params) {
        Context ctx = (Context) params[0];
        InitListener callback = (InitListener) params[1];
        try {
            activity.initImageLoadManager(ctx);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // hand the callback over to onProgressUpdate, whether or not init succeeded
            publishProgress(ctx, callback);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Object... objects) {
        // Index 1 matches the order of the publishProgress(ctx, callback) call in doInBackground;
        // reading another slot would pick up the context instead.
        InitListener callback = (InitListener) objects[1];
        callback.onInitFinished();
    }
}
