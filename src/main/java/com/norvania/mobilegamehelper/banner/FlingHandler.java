/*
 * Drives auto-scrolling: each delivered message moves the pager one page on and schedules the next
 * one, so the loop runs until stopFling removes the pending message.
 */
package com.norvania.mobilegamehelper.banner;

import android.os.Handler;
import android.os.Message;

class FlingHandler extends Handler
{

    final AutoFlingPager pager;

    FlingHandler(AutoFlingPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        pager.flingToNext();
        pager.startFling();
    }
}
