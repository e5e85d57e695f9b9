/*
 * Opens the current game's download URL when the download area is tapped. Until GameInfoCallback
 * stores a detail in the fragment, a tap does nothing.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.view.View;

import com.norvania.mobilegamehelper.util.AppUtils;

class DownloadClickListener implements View.OnClickListener {

    final GameInfoFragment fragment;

    DownloadClickListener(GameInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.gameDetail != null) {
            AppUtils.openUrl(fragment.getActivity(), fragment.gameDetail.downloadUrl);
        }
    }
}
