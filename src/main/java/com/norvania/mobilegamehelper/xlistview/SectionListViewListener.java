package com.norvania.mobilegamehelper.xlistview;

/**
 * Told when a SectionStyleListView asks for its next page.
 */
public interface SectionListViewListener {

    /**
     * The load-more call: the list reached its end, or its footer was tapped.
     */
    void onLoadMore();
}
