/*
 * At process start, sets up the shared toast helper with a custom layout and its message view id,
 * then initializes the image loader, both from the base context.
 */
package com.norvania.mobilegamehelper;

import android.app.Application;
import android.content.Context;

import com.norvania.mobilegamehelper.util.ImageLoader;
import com.norvania.mobilegamehelper.util.ToastUtils;

/**
 * 初始化
 */
public class GameHelperApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context ctx = getBaseContext();
        ToastUtils.setupToast(ctx, R.layout.toast, android.R.id.message);
        ImageLoader.initImageLoader(ctx);
    }
}
