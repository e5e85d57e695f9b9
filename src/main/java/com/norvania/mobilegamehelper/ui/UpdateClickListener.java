/*
 * Handles the update page's buttons: update starts a download of owner.updateInfo through
 * DownloadService and closes the page, and cancel only closes it.
 */
package com.norvania.mobilegamehelper.ui;

import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.api.DownloadService;

class UpdateClickListener implements View.OnClickListener {
    final UpdateFragment owner;

    UpdateClickListener(final UpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_btn) {
            // updateInfo is set by checkUpdate before the buttons' layout is made visible.
            DownloadService.getInstance().startDownload(owner.getActivity(), owner.updateInfo);
            owner.closePage();
        } else if (v.getId() == R.id.cancel_btn) {
            owner.closePage();
        }
    }
}
