/*
 * Maps XListView gestures to RaidersFragment loads. Pull-to-refresh reloads from the first item,
 * and load-more fetches the page after the rows already held.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

class RaidersListListener implements XListListener {

    final RaidersFragment fragment;

    RaidersListListener(RaidersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView listview) {
        fragment.loadRaiders(true);
    }

    @Override
    public void onLoadMore(XListView listview) {
        fragment.loadRaiders(false);
    }
}
