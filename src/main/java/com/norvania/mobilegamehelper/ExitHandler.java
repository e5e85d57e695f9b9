/*
 * Clears MainActivity.exitPending whenever a message arrives, ending the window in which a second
 * back press exits.
 */
package com.norvania.mobilegamehelper;

import android.os.Handler;
import android.os.Message;

/**
 * 按下返回键处理
 */
class ExitHandler extends Handler {
    final MainActivity activity;

    ExitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.exitPending = false;
    }
}
