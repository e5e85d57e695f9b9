/*
 * Keeps the indicator dot and the title in step with the banner's pager. Only page selection is
 * handled, and the raw page index is folded into the item range.
 */
package com.norvania.mobilegamehelper.banner;

import android.support.v4.view.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final Banner banner;

    BannerPageListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int selectedPage) {
        // With no adapter or no items, the dot and title stay unchanged and the modulo by zero is
        // avoided.
        if (banner.adapter != null && banner.adapter.size() > 0) {
            // For example, page 7 with 3 items gives item 1.
            int position = selectedPage % banner.adapter.size();

            banner.indicator.setSelection(position);
            banner.titleView.setText(banner.adapter.getTitle(position));
        }
    }
}
