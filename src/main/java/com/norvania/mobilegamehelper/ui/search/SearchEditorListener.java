/*
 * Runs a search with the current box text on any editor action, whatever its action id, then hides
 * the keyboard.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final SearchFragment fragment;

    SearchEditorListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        //查询
        fragment.search(null);
        //隐藏软键盘
        fragment.hideKeyboard();
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
