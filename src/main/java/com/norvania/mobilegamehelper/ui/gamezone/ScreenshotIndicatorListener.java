/*
 * Moves the full-screen view's indicator to each newly selected page; scroll progress and scroll
 * state changes are ignored.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.support.v4.view.ViewPager;

import com.norvania.mobilegamehelper.banner.GalleryIndicator;

class ScreenshotIndicatorListener implements ViewPager.OnPageChangeListener {

    final ScreenshotsFragment fragment;

    private final GalleryIndicator indicator;

    ScreenshotIndicatorListener(ScreenshotsFragment fragment, GalleryIndicator indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages match indicator dots one to one, since ScreenshotsFragment sets the dot count to
        // the URL count.
        indicator.setSelection(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
