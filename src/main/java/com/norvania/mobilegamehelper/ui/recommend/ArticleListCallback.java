/*
 * Handles one page of the news-list request sent by RecommendFragment.loadArticles. A refresh, or
 * any page that arrives while the adapter is empty, replaces the list; otherwise the page is
 * appended. Errors go onto the loading page while no rows exist, and into a toast once rows are
 * shown.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.api.EncryptedRequest;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.NewsDetail;

import java.util.List;

/**
 * 加载新闻列表的回调
 * 
 */
class ArticleListCallback extends TypedCallback<List<NewsDetail>> {
    final RecommendFragment fragment;
    private final boolean refresh;
    ArticleListCallback(RecommendFragment fragment,boolean refresh){
        this.fragment=fragment;
        this.refresh=refresh;
    }

    @Override
    public void onSuccess(List<NewsDetail> articles, ServerResponse response) {
        fragment.dismissLoading();
        // A null or empty page leaves the list unchanged, even on refresh, so the old items stay.
        if (articles != null && articles.size() > 0) {
            // The empty-adapter check makes a load-more result arriving on an empty list act like
            // a refresh.
            if (refresh || fragment.adapter.getCount() == 0) {
                fragment.adapter.setItems(articles);
            } else {
                fragment.adapter.addItems(articles);
            }
        }
        // If no news or fewer than 10 came back, not displaying the
        // loading-more-view.
        fragment.listView.setPullLoadEnable(articles != null && articles.size() >= 10);
        // setItems does not notify by itself, so the list redraws here.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(List<NewsDetail> newsDetails, ServerResponse serverResponse, StatusCode statusCode) {
        // With no rows, the loading page from loadArticles is still showing, so the message goes
        // there; otherwise a toast leaves the visible rows in place.
        if (fragment.adapter.getCount() == 0) {
            fragment.setLoadingText(statusCode.message);
        } else {
            ToastUtils.showToast(statusCode.message);
        }
    }

    /**
     * Ends every request: resets the pull-to-refresh and load-more indicators.
     */
    @Override
    public void onFinish(EncryptedRequest request, ServerResponse response) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }


}
