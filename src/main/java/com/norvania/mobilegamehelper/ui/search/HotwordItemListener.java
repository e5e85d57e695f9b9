/*
 * Turns a tap on a hot word into a search. The word is written into the search box, the caret is
 * moved to its end, the search runs with that word, and the keyboard is hidden.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.model.SearchResult;

class HotwordItemListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    HotwordItemListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchResult result = fragment.hotwordAdapter.getItem(position);
        // setText fires SearchTextWatcher, so a non-empty word makes the clear button visible.
        fragment.searchEdit.setText(result.word);
        Editable etext = fragment.searchEdit.getEditableText();
        // Puts the caret after the last character so further typing extends the chosen word.
        Selection.setSelection(etext, etext.length());
        fragment.search(result.word);

        fragment.hideKeyboard();
    }
}
