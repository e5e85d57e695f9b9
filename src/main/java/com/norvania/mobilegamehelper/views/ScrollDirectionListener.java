package com.norvania.mobilegamehelper.views;

/**
 * Told by XScrollView each time the scroll direction changes.
 */
public abstract class ScrollDirectionListener {

    /**
     * The content moves back towards its top.
     */
    public abstract void onScrollUp();

    /**
     * The content moves on towards its end.
     */
    public abstract void onScrollDown();
}
