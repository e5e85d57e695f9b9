/*
 * Applies one page of guide items to RaidersFragment. A refresh, or the first page into an empty
 * list, replaces the rows; a load-more page is appended. It also decides whether further pulls may
 * load more and ends the list's loading state. Each method does nothing once the fragment is
 * detached.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import java.util.List;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.EncryptedRequest;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.NoticeItem;

class RaidersCallback extends TypedCallback<List<NoticeItem>> {

    final RaidersFragment fragment;

    /**
     * True for pull-to-refresh or the first load, where rows are replaced; false for load-more.
     */
    private final boolean refresh;

    RaidersCallback(RaidersFragment fragment, boolean refresh) {
        super();
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onFinish(EncryptedRequest request, ServerResponse serverResponse) {
        if (fragment.isAdded()) {
            fragment.listView.showLoadFailed();
            fragment.listView.stopLoad();
        }
    }

    @Override
    public void onSuccess(List<NoticeItem> typedObject, ServerResponse serverResponse) {
        if (fragment.isAdded()) {
            // Pages hold 20 items. A shorter page turns load-more off, so 13 items disables it, as
            // does a null list.
            if (typedObject != null && typedObject.size() > 0) {
                // With 40 rows held, a load-more page of 20 is appended to give 60; a refresh
                // returning 20 leaves 20.
                if (refresh || fragment.adapter.getCount() == 0)
                    fragment.adapter.setItems(typedObject);
                else
                    fragment.adapter.addItems(typedObject);
                fragment.dismissLoading();
            } else {
                fragment.setLoadingText(fragment.getResources().getString(
                        R.string.no_data));
            }

            // 依据实际拿到数据量，决定是否继续允许上拉
            fragment.listView.setPullLoadEnable(typedObject != null
                    && typedObject.size() >= 20);
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.stopLoad();
        }
    }

    @Override
    public void onError(List<NoticeItem> typedObject, ServerResponse serverResponse, StatusCode statusCode) {
        if (fragment.isAdded()) {
            // With no rows on screen the error goes on the loading page; otherwise a toast is
            // used, which keeps the loaded rows visible.
            if (fragment.adapter.getCount() == 0)
                fragment.setLoadingText(statusCode.message);
            else
                ToastUtils.showToast(statusCode.message);
        }
    }
}
