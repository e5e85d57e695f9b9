/*
 * Routes clicks on the four settings rows either to their pages or to cache clearing, and ignores
 * any other id.
 */
package com.norvania.mobilegamehelper.ui;

import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.ToastUtils;

class SettingClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    SettingClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_feedback:
                fragment.addFragment(new FeedbackFragment(), null);
                break;
            case R.id.linear_cache:
                ToastUtils.showToastRes(R.string.clearing_cache);
                // The clearing toast shows at once. The task then clears the image caches off the
                // main thread and shows a success or error toast when it finishes.
                new ClearCacheTask().execute();
                break;
            case R.id.linear_about:
                fragment.addFragment(new AboutFragment(), null);
                break;
            case R.id.linear_check_update:
                fragment.addFragment(new UpdateFragment(), null);
                break;
        }
    }

}
