// Stand-in for the maker's download library: what a registered observer is told about downloads.
package com.norvania.download.core;

import android.app.Notification;
import android.content.Context;

public interface DownloadObserver {

    void onInit();

    void onStatusChanged(Context context, String url, int status);

    void onFailed(Context context, String url, int type, String errorInfo);

    void onTaskCreated(Context context, String url, long downloadId, String path);

    void onCreateNotification(Context context, String url, Notification notification);

    void onMessage(Context context, String url, String msg);

    void onProgress(Context context, String url, String loaded, float progress, long loadedBytes, long totalBytes,
            float speed, long time);

    void onUpdateNotification(Context context, String url, String loaded, Notification notification);

    void onCompleted(Context context, String url, String path, String fileName);

    void onRemoved(String url);

    void onTaskStateChanged(String url, boolean success);

    void onWarning(Context context, String url, String msg);
}
