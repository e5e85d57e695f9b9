package com.norvania.mobilegamehelper.banner;

import android.database.DataSetObserver;

/**
 * Runs on each notifyDataSetChanged. It counts the dots again and marks the dot and the title of
 * the item at the current pager position.
 */
class BannerDataObserver extends DataSetObserver {
    final Banner banner;
    BannerDataObserver(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onChanged() {
        int size = banner.adapter.size();
        banner.indicator.setCount(size);
        if (size > 0) {
            int pos = banner.pager.getCurrentItem() % size;
            banner.indicator.setSelection(pos);
            banner.titleView.setText(banner.adapter.getTitle(pos));
        }
    }
}
