/*
 * Pull-down reloads from offset 0, and load-more continues after the rows already listed. The flag
 * passed to loadGames later tells the callback whether to replace the list or append to it.
 */
package com.norvania.mobilegamehelper.ui.browse;

import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

/**
 * Maps the list's pull-down and load-more gestures to loadGames.
 */
class CategoryDetailRefreshListener implements XListListener {
    final CategoryDetailFragment fragment;

    CategoryDetailRefreshListener(CategoryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView view) {
        fragment.loadGames(view.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView view) {
        fragment.loadGames(view.getContext(), false);
    }
}
