/*
 * A tap on any full-screen screenshot calls ScreenshotsFragment.goBack().
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener {

    final ScreenshotsFragment fragment;

    ScreenshotClickListener(ScreenshotsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goBack();
    }
}
