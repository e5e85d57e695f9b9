/*
 * Applies one page of sections from loadCanPlayList to CanPlayFragment's adapter, page counter and
 * loading views. The refresh flag set by the fragment decides whether the page replaces the list
 * or is appended to it.
 */
package com.norvania.mobilegamehelper.ui.canplay;

import com.norvania.mobilegamehelper.api.EncryptedRequest;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.ServerInfo;
import com.norvania.mobilegamehelper.util.ToastUtils;

import java.util.List;

class CanPlayListCallback extends TypedCallback<List<ServerInfo>> {
    final CanPlayFragment fragment;
    private final boolean refresh;

    CanPlayListCallback(CanPlayFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(EncryptedRequest request, ServerResponse response) {
        // Stops the load-more indicator when the request finishes.
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(List<ServerInfo> sections, ServerResponse response) {
        fragment.dismissLoading();

        if (sections != null && sections.size() > 0) {
            // Load more onto a list that already has rows appends. A refresh, or any page arriving
            // in an empty adapter, replaces.
            if (!refresh && fragment.adapter.getCount() != 0) {
                fragment.adapter.appendItems(sections);
            } else {
                fragment.adapter.setItems(sections);
            }

            // Raised only when rows arrived, so after an empty page the next load more asks for
            // the same page again.
            fragment.page++;
        } else {
            fragment.listView.stopLoadMore();
        }

        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(List<ServerInfo> sections, ServerResponse response, StatusCode statusCode) {
        // With nothing shown, the error text goes on the loading page. Over existing rows it is a
        // toast, so the list stays visible.
        if (fragment.adapter.getCount() == 0) {
            fragment.setLoadingText(statusCode.message);
        } else {
            ToastUtils.showToast(statusCode.message);
        }
    }
}
