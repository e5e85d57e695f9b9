/*
 * Receives the hot-word list that SearchFragment requests and fills the hot-word grid with it. On
 * failure it reports the server status message.
 */
package com.norvania.mobilegamehelper.ui.search;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.SearchResult;
import com.norvania.mobilegamehelper.util.ToastUtils;

import java.util.List;

class HotwordCallback extends TypedCallback<List<SearchResult>> {
    final SearchFragment fragment;

    HotwordCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<SearchResult> results, ServerResponse origin) {
        fragment.dismissLoading();
        // A null or empty list leaves the grid as it was, though loading has already been
        // dismissed.
        if (results != null && results.size() > 0) {
            fragment.hotwordAdapter.addResults(results);
        }
    }

    @Override
    public void onError(List<SearchResult> ignored, ServerResponse origin, StatusCode status) {
        // With no hot words yet, the message replaces the loading page text and the loading page
        // stays up. Otherwise the existing words stay and a toast shows.
        if (fragment.hotwordAdapter.getCount() == 0) {
            fragment.setLoadingText(status.message);
        } else {
            ToastUtils.showToast(status.message);
        }
    }
}
