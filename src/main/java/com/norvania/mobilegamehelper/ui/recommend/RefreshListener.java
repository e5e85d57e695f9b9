/*
 * Connects the list's pull-down and load-more gestures to RecommendFragment.loadArticles.
 * Pull-down passes refresh true, and load-more passes false so that the request starts after the
 * items already shown.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

/**
 * 刷新ListView的监听器
 * 
 */
class RefreshListener implements XListListener {
    final RecommendFragment fragment;

    RefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(XListView listView) {
        fragment.loadArticles(listView.getContext(), true);
    }

    @Override
    public void onLoadMore(XListView listView) {
        fragment.loadArticles(listView.getContext(), false);
    }
}
