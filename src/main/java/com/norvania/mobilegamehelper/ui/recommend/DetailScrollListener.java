/*
 * Maps scroll direction on the detail page to the download bar: scrolling up calls
 * animateDownloadLayout with 0 to show it, scrolling down with 1 to hide it.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.views.ScrollDirectionListener;

/**
 * 详情滚动的监听器
 * 
 */
class DetailScrollListener extends ScrollDirectionListener {
    final ArticleDetailFragment fragment;

    DetailScrollListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollUp() {
        fragment.animateDownloadLayout(fragment.downloadLayout, 0);
    }

    @Override
    public void onScrollDown() {
        fragment.animateDownloadLayout(fragment.downloadLayout, 1);
    }
}
