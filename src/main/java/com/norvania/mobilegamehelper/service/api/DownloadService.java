/*
 * Tracks a single app-update download and reacts to how it ends: on success it starts the install
 * and posts a notification, and on failure it shows a toast with the error message. It is a lazily
 * created singleton that registers one DownloadListener with the download manager; the listener
 * filters events by the tracked url and calls back into handleFailure and finishDownload.
 * startDownload only opens the update url, and only while no task is being tracked.
 */
package com.norvania.mobilegamehelper.service.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.norvania.download.core.DownloadManager;
import com.norvania.download.core.DownloadObserver;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.AppUtils;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.errors.ErrorCode;
import com.norvania.mobilegamehelper.model.UpdateInfo;

import java.io.File;

public class DownloadService extends DownloadBase {

    private static DownloadService instance;    // 实例

    private DownloadObserver observer;

    /**
     * When this is null, no task is tracked and isTaskFor returns false for every url.
     */
    private UpdateInfo pendingTask; // 待检查版本信息

    private DownloadService() {
        if (observer == null) {
            observer = createListener();
            // Registration happens once, when the single instance is built, so events are not
            // delivered twice.
            DownloadManager.getInstance().registerObserver(observer);
        }
    }

    public static DownloadService getInstance() {
        if(instance == null) {
            synchronized (DownloadService.class) {
                if(instance == null) {
                    instance = new DownloadService();
                }
            }
        }
        return instance;
    }

    // 创建监听器
    private DownloadObserver createListener() {
        return new DownloadListener(this);
    }


    // 出现异常
    void handleFailure(Context context, int errorCode) {
        // On NETWORK_DISCONNECTED the task is kept with its state set to the code. Any other code
        // drops the task, so later events for its url are ignored.
        if (ErrorCode.NETWORK_DISCONNECTED.code == errorCode) {
            ToastUtils.showToast("网络异常，请检查网络连接，91手游宝贝新版本下载任务暂停。");
            // The listener calls this only after isTaskFor has matched, so pendingTask is non-null
            // on that path.
            pendingTask.state = errorCode;
        } else {
            // Example: code 5 adds UNREADABLE_FILE_BLOCK's message to the toast, and an unlisted
            // code such as 3 adds UNKOWN's message.
            ToastUtils.showToast("91手游宝贝新版本下载失败：" + ErrorCode.fromCode(errorCode).message);
            pendingTask = null;
        }
    }

    // 下载完成
    void finishDownload(Context context, String localPath) {
        if (pendingTask != null) {
            // localPath is stored first because the notification's install intent is built from
            // it.
            pendingTask.localPath = localPath;
            installApk(context, localPath);
            showCompleteNotification(context, pendingTask);
            pendingTask = null;
        }
    }

    // 是否为指定Url的下载任务
    final boolean isTaskFor(String url) {
        return pendingTask != null && TextUtils.equals(pendingTask.url, url);
    }

    // 显示下载成功消息
    private void showCompleteNotification(Context context, UpdateInfo updateInfo) {
        try {
            // The id comes from the package name's hash, so a later notification for the same
            // package replaces this one; any exception in this block is only logged.
            final int id = updateInfo.packageName.hashCode();
            final Intent intent = AppUtils.buildInstallIntent(updateInfo.localPath);
            String title = "91手游宝贝 " + updateInfo.version;
            final String text = title + " 下载完成。";
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            Notification n = new Notification();
            n.icon = R.drawable.ic_launcher;
            n.defaults = Notification.DEFAULT_SOUND;
            n.flags = Notification.FLAG_AUTO_CANCEL;
            n.tickerText = text;
            n.setLatestEventInfo(context, title, "下载完成。", pendingIntent);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.notify(id, n);
        } catch (Exception ex) {
            Log.w("newVersion notify:", "warn:", ex);
        }
    }

    // 执行更新安装
    private void installApk(Context context, String apkPath) {
        // The install goes ahead only for a non-empty path naming an existing regular file;
        // otherwise the user is asked to download again.
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).isFile()) {
            AppUtils.installApk(context, apkPath);
        } else {
            ToastUtils.showToast("找不到91手游宝贝新版本安装文件，请重新下载吧。");
        }
    }

    /**
     * 启动下载
     */
    public void startDownload(Context context, UpdateInfo info) {
        if (info != null) {
            // A null info, an empty url or an already tracked task makes this call do nothing.
            if (!TextUtils.isEmpty(info.url) && pendingTask == null) {
                AppUtils.openUrl(context, info.url);
            }
        }
    }
}
