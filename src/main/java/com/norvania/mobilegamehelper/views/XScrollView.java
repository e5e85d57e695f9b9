/*
 * Turns vertical scroll offsets into up and down events. onScrollChanged compares the new and old
 * top offsets and calls the listener only when the sign differs from the one stored in direction.
 */
package com.norvania.mobilegamehelper.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports a change of scroll direction, once per change, to its listener.
 */
public class XScrollView extends ScrollView {
    private ScrollDirectionListener listener;
    /**
     * 1 while scrolling down, -1 while scrolling up, 0 before the first scroll.
     */
    private int direction;

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null listener removes the current one.
     */
    public void setOnScrollChangedListener(ScrollDirectionListener listener) {
        this.listener = listener;
        // Reset so the new listener is told the direction of the next scroll.
        direction = 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A purely horizontal change leaves t equal to oldt and is skipped.
        if (listener == null || t == oldt) {
            return;
        }
        // Example: t from 0 to 10 calls onScrollDown, 10 to 30 calls nothing, and 30 to 25 calls
        // onScrollUp.
        if (t > oldt && direction != 1) {
            direction = 1;
            listener.onScrollDown();
        } else if (t < oldt && direction != -1) {
            direction = -1;
            listener.onScrollUp();
        }
    }
}
