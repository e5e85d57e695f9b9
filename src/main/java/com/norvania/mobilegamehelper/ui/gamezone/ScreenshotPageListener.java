/*
 * Tracks the info tab's screenshot pager. The selected page is recorded in GameInfoFragment and
 * shown on the indicator, and a drag stops the parent from taking the touch.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.support.v4.view.ViewPager;

class ScreenshotPageListener implements ViewPager.OnPageChangeListener {

    final GameInfoFragment fragment;

    ScreenshotPageListener(GameInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The recorded page becomes the starting page when the screenshots open full screen.
        if (fragment.screenshotAdapter != null) {
            fragment.screenshotPosition = position;
            fragment.screenshotsIndicator.setSelection(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 开始拖动时，禁止父容器拦截触摸事件
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // Without this, a scrolling parent can take over the horizontal swipe.
            fragment.screenshotsPager.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
