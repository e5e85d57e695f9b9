/*
 * Clears the search box when the delete-word image is clicked, and ignores clicks from any other
 * view id. Emptying the text makes SearchTextWatcher hide the results and show the hot-word grid.
 */
package com.norvania.mobilegamehelper.ui.search;

import android.view.View;

import com.norvania.mobilegamehelper.R;

class ClearButtonListener implements View.OnClickListener {
    final SearchFragment fragment;

    ClearButtonListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_word_img:
                fragment.searchEdit.setText("");
                break;
            default:
                break;
        }
    }
}
