package com.norvania.mobilegamehelper.banner;

import android.database.DataSetObserver;

/**
 * Runs on each notifyDataSetChanged. It resets the dots to the first one and shows the title for
 * the current pager position.
 */
class BannerDataObserver extends DataSetObserver {
    final Banner banner;
    BannerDataObserver(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        banner.indicator.setCount(banner.adapter.size());
        int pos = banner.pager.getCurrentItem();
        banner.titleView.setText(banner.adapter.getTitle(pos));
    }
}
