/*
 * Runs chmod on a downloaded APK in the background, then opens the system installer for it.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;

import com.norvania.common.task.BaseAsyncTask;

class ApkInstallTask extends BaseAsyncTask {
    private final String downloadFile;
    private final Context ctx;

    ApkInstallTask(String downloadFile, Context ctx) {
        this.downloadFile = downloadFile;
        this.ctx = ctx;
    }

    /**
     * Waits for chmod to finish so the permissions are set before installation starts; any failure
     * is ignored.
     */
    @Override
    public Object doInBackground(Object... objects) {
        // Make the downloaded file readable for the package installer
        String[] command = {"chmod", "755", downloadFile};
        try {
            Runtime.getRuntime().exec(command).waitFor();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Starts the installer whatever the outcome or error message of the background step.
     */
    @Override
    public void onPostExecute(Object result, String errorMsg) {
        ctx.startActivity(AppUtils.buildInstallIntent(downloadFile));
    }
}
