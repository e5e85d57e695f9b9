/*
 * Reacts to every edit of the search box, and only afterTextChanged does any work. The clear
 * button is shown only while there is text. Emptying the box returns the screen to the hot-word
 * grid, hides the empty layout and the result list, and dismisses any loading page.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable)) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.dismissLoading();
            // Visibility is changed only when it differs from the target.
            if (fragment.hotwordGrid.getVisibility() != View.VISIBLE) {
                fragment.hotwordGrid.setVisibility(View.VISIBLE);
            }
            if (fragment.resultList.getVisibility() != View.GONE) {
                fragment.resultList.setVisibility(View.GONE);
                // Results are cleared only when the list was showing. If it was already gone, as
                // after an empty search, the adapter keeps its items until SearchResultCallback
                // clears them.
                fragment.resultAdapter.clear();
            }
        }
    }
}
