package com.norvania.mobilegamehelper.ui;

import com.norvania.common.task.BaseAsyncTask;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.ImageLoader;
import com.norvania.mobilegamehelper.util.ToastUtils;

/**
 * Clears the image loader's memory and disk caches off the main thread.
 */
class ClearCacheTask extends BaseAsyncTask {
    @Override
    public Object doInBackground(Object... objects) {
        ImageLoader.clearImageCache();
        return null;
    }

    @Override
    public void onPostExecute(Object result, String error) {
        // An error shows its own message instead of the success toast.
        if (error == null) {
            ToastUtils.showToastRes(R.string.clear_cache_succeed);
        } else {
            ToastUtils.showToast(error);
        }
    }
}
