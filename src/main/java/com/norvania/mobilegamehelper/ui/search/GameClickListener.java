/*
 * Callback through which SearchResultAdapter hands a tapped result to its owner, SearchFragment.
 */
package com.norvania.mobilegamehelper.ui.search;

import com.norvania.mobilegamehelper.model.SearchResult;

public interface GameClickListener {
    void onGameSelected(SearchResult result);
}
