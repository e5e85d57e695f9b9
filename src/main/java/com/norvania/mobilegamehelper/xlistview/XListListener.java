package com.norvania.mobilegamehelper.xlistview;

/**
 * Told when an XListView is pulled down to refresh or asks for its next page.
 */
public interface XListListener {

    void onRefresh(XListView listView);

    void onLoadMore(XListView listView);
}
