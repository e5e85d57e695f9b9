package com.norvania.mobilegamehelper.banner;

import android.database.DataSetObserver;

/**
 * Runs on each notifyDataSetChanged. It counts the dots again and marks the dot and the title of
 * the item at the current pager position.
 */
class BannerDataObserver extends DataSetObserver {
    final Banner banner;
    private final BannerPageListener pageListener;
    BannerDataObserver(Banner banner) {
        this.banner = banner;
        this.pageListener = new BannerPageListener(banner);
    }

    @Override
    public void onChanged() {
        banner.indicator.setCount(banner.adapter.size());
        // The dot and the title follow the current page, as they do when a page is selected.
        pageListener.onPageSelected(banner.pager.getCurrentItem());
    }
}
