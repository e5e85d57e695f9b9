/*
 * Keeps the info tab's screenshot indicator at one dot per URL whenever its ScreenshotAdapter
 * reports a data change.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.database.DataSetObserver;

class ScreenshotCountObserver extends DataSetObserver {

    final GameInfoFragment fragment;

    ScreenshotCountObserver(GameInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.screenshotsIndicator.setCount(fragment.screenshotAdapter
                .getUrlCount());
    }
}
