/*
 * Applies one page of feature games to FeatureFragment, replacing the adapter's list on a refresh
 * or when it is empty, and appending otherwise. On error, the message goes onto the loading page
 * if no rows exist, or into a toast otherwise.
 */
package com.norvania.mobilegamehelper.ui.browse;

import java.util.List;

import com.norvania.mobilegamehelper.api.EncryptedRequest;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.GameItem;

class FeatureLoadCallback extends TypedCallback<List<GameItem>> {
    // 为 true 时表示从头刷新
    private final boolean refresh;
    final FeatureFragment fragment;

    FeatureLoadCallback(FeatureFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(EncryptedRequest request, ServerResponse response) {
        // Stops both indicators, since one callback type serves both pull-down and load-more.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }

    @Override
    public void onSuccess(List<GameItem> items, ServerResponse serverResponse) {
        fragment.dismissLoading();
        if (items != null && items.size() > 0) {
            // A null or empty result changes no rows, even on a refresh.
            if (refresh || fragment.adapter.getCount() == 0) {
                fragment.adapter.setData(items);
            } else {
                fragment.adapter.appendData(items);
            }
        }
        // A full page of 20 keeps load-more on; e.g. 13 items turn it off, and so do an empty list
        // and a null result.
        fragment.listView.setPullLoadEnable(items != null && items.size() >= 20);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(List<GameItem> items, ServerResponse serverResponse,
        StatusCode statusCode) {
        // Keeps existing rows visible by using a toast once anything is listed.
        if (fragment.adapter.getCount() == 0) {
            fragment.setLoadingText(statusCode.message);
        } else {
            ToastUtils.showToast(statusCode.message);
        }
    }
}
