/*
 * Puts the loaded categories into CategoryFragment's adapter, or shows the status message when the
 * request fails.
 */
package com.norvania.mobilegamehelper.ui.browse;

import java.util.List;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.ToastUtils;
import com.norvania.mobilegamehelper.model.CategoryItem;

class CategoryLoadCallback extends TypedCallback<List<CategoryItem>> {
    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<CategoryItem> categories, ServerResponse serverResponse) {
        fragment.dismissLoading();
        // A null or empty result keeps any categories already shown.
        if (categories != null && categories.size() > 0) {
            fragment.adapter.setData(categories);
        }
    }

    @Override
    public void onError(List<CategoryItem> categories, ServerResponse serverResponse,
        StatusCode statusCode) {
        // With nothing shown yet, the message replaces the loading text; otherwise a toast shows
        // it and the grid stays visible.
        if (fragment.adapter.getCount() == 0) {
            fragment.setLoadingText(statusCode.message);
        } else {
            ToastUtils.showToast(statusCode.message);
        }
    }
}
