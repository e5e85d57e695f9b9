/*
 * Receives events from the shared download manager and passes on only those for the update
 * download that DownloadService is tracking, matched by url through isTaskFor. Failure and
 * completion go back to the service, and the other callbacks do nothing.
 */
package com.norvania.mobilegamehelper.service.api;

import android.app.Notification;
import android.content.Context;

import com.norvania.download.core.DownloadObserver;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.ToastUtils;

class DownloadListener implements DownloadObserver { // 下载监听
    final DownloadService owner;

    DownloadListener(DownloadService owner) {
        this.owner = owner;
    }
    @Override
    public void onInit() {

    }

    @Override
    public void onStatusChanged(Context context, String url, int status) {

    }

    @Override
    public void onFailed(Context context, String url, int type, String errorInfo) {
        // Failures of other downloads are ignored; for the tracked one, the type is handed on as
        // an ErrorCode value.
        if (owner.isTaskFor(url)) {
            owner.handleFailure(context, type);
        }
    }

    @Override
    public void onTaskCreated(Context context, String url, long downloadId, String path) {
    }

    @Override
    public void onCreateNotification(Context context, String url, Notification notification) {
        if (owner.isTaskFor(url)) {
            // Only notifications for the tracked url get the app launcher icon.
            notification.icon = R.drawable.ic_launcher;
        }
    }
    @Override
    public void onMessage(Context context, String url, String msg) {
    }
    @Override
    public void onProgress(Context context, String url, String loaded, float progress, long loadedBytes, long totalBytes, float speed, long time) {
    }
    @Override
    public void onUpdateNotification(Context context, String url, String loaded, Notification notification) {
    }
    @Override
    public void onCompleted(Context context, String url, String path, String fileName) {
        if (owner.isTaskFor(url)) {
            ToastUtils.showToast("91手游宝贝新版本下载完成。");
            // The toast shows first, then finishDownload installs the file and clears the tracked
            // task, so later events for this url are ignored.
            owner.finishDownload(context, fileName);
        }
    }
    @Override
    public void onRemoved(String url) {
    }
    @Override
    public void onTaskStateChanged(String url, boolean success) {
    }
    @Override
    public void onWarning(Context context, String url, String msg) {
    }
}
