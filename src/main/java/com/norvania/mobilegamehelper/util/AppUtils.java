/*
 * Static helpers for the app: rotating bitmaps, looking up and comparing versions, formatting
 * timestamps, sharing and opening links, installing APKs and URL-encoding Chinese characters.
 * installApk either starts the installer directly or goes through ApkInstallTask, and both paths
 * build their intent with buildInstallIntent.
 */
package com.norvania.mobilegamehelper.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.NewsDetail;

import java.io.File;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("deprecation")
public final class AppUtils {

    public static boolean enabled = true;

    /**
     * Rotates around the bitmap's centre. A zero angle, a null bitmap or an out-of-memory failure
     * returns the input unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        if (rotateDegree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(rotateDegree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
            try {
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != rotated) {
                    bitmap = rotated;
                }
            } catch (OutOfMemoryError ex) {
            }
        }

        return bitmap;
    }

    /**
     * 获取本地应用版本号
     */
    public static String getVersionName(Context ctx) {
        // Returns "" rather than null when the lookup fails or the version name is missing.
        String versionName = "";
        try {
            versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(versionName))
                versionName = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String formatTimestamp(String secondsTimestamp) {
        // The input is in seconds and is multiplied by 1000 to get milliseconds; non-numeric input
        // throws NumberFormatException. The output uses the device's default time zone.
        long ts = Long.valueOf(secondsTimestamp);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Timestamp(ts * 1000l));
    }

    public static void shareArticle(Context context, NewsDetail newsDetail) {
        if (newsDetail != null) {
            String format = context.getResources().getString(R.string.share_formate);
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // If formatting fails, the chooser still opens, but without text.
            try {
                i.putExtra(Intent.EXTRA_TEXT, String.format(format, newsDetail.title, newsDetail.shareUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.startActivity(Intent.createChooser(i, "分享到..."));
        }
    }

    public static void openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                // Shows nothing unless ToastUtils.setupToast has already run.
                ToastUtils.showToast("没有找到相应的程序打开");
            }
        }
    }

    /**
     * Strips everything except digits and dots, then compares the numeric parts from left to
     * right. Example: "v1.2.3" against "1.10" gives [1,2,3] and [1,10], and since 2 < 10 the
     * result is true. An empty part, as in "1..2", or input with no digits fails to parse once it
     * is reached and gives false.
     */
    public static boolean isVersionOlder(String local, String remote) {
        if (local == null || remote == null) {
            return false;
        }

        String localDigits = local.replaceAll("[^.\\d]+", "");
        String remoteDigits = remote.replaceAll("[^.\\d]+", "");
        String[] localParts = localDigits.split("\\.");
        String[] remoteParts = remoteDigits.split("\\.");
        try {
            for (int i = 0; i < Math.min(localParts.length, remoteParts.length); i++) {
                if (Integer.parseInt(localParts[i]) != Integer.parseInt(remoteParts[i])) {
                    return Integer.parseInt(localParts[i]) < Integer.parseInt(remoteParts[i]);
                }
            }
            // All shared parts are equal: the remote is newer only when it has more of them.
            return remoteParts.length > localParts.length;
        } catch (Exception e) {
            return false;
        }
    }

    public static Intent buildInstallIntent(String downloadFile) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent start from a context that is not an activity, such as the one
        // the install task holds.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(downloadFile)), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * Paths containing "apkstore/download" open the installer at once; all other paths first go
     * through ApkInstallTask's chmod.
     */
    public static void installApk(final Context ctx, final String downloadFile) {
        if (downloadFile.contains("apkstore/download")) {
            ctx.startActivity(buildInstallIntent(downloadFile));
        } else {
            new ApkInstallTask(downloadFile, ctx).execute();
        }
    }

    /**
     * 将请求参数中的中文转码,方便http请求
     */
    public static String encodeChineseInUrl(String url) {
        // Finds each character in the CJK range U+4E00 to U+9FA5 and replaces every occurrence of
        // it with its URL-encoded form in the platform default charset. replaceAll takes the
        // character as a regex, and a single CJK character matches literally. groupCount() is 0,
        // so the inner loop runs once per match, and repeated characters are already replaced at
        // their first match.
        String retVal = new String(url);
        String regex = "[\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                String grp = m.group();
                String encodeString = URLEncoder.encode(grp);
                retVal = retVal.replaceAll(grp, encodeString);
            }
        }
        return retVal;
    }
}
