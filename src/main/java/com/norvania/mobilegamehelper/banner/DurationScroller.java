/*
 * A Scroller that runs every scroll for one fixed duration, set through setDuration, whatever
 * duration the caller passes; AutoFlingPager installs it to control how fast pages change.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * 滚动控制类
 * 
 */
public class DurationScroller extends Scroller {
    private int duration = 2000;

    public DurationScroller(Context context) {
        super(context);

    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * The passed duration is replaced by the stored one, so the pager's own timing choice has no
     * effect.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
