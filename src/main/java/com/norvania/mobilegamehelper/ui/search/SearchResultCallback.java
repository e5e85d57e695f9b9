/*
 * Applies a search response to SearchFragment's views. A non-empty list replaces the result
 * contents and shows the list in place of the hot-word grid, while a null or empty list shows the
 * empty layout instead.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.view.View;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.SearchResult;

import java.util.List;

class SearchResultCallback extends TypedCallback<List<SearchResult>> {
    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<SearchResult> results, ServerResponse origin) {
        // Loading is dismissed before either branch, so it also ends when nothing is found.
        fragment.dismissLoading();
        if (results != null && results.size() > 0) {
            // addResults appends, so old results are cleared first; the adapter is attached to the
            // list here on every non-empty result.
            fragment.resultAdapter.clear();
            fragment.resultList.setAdapter(fragment.resultAdapter);
            fragment.resultAdapter.addResults(results);
            fragment.hotwordGrid.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
        } else {
            // With no results, both the grid and the list are hidden, and earlier result items
            // stay in the adapter until the next clear.
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.hotwordGrid.setVisibility(View.GONE);
            fragment.resultList.setVisibility(View.GONE);
        }
    }
}
