package com.norvania.mobilegamehelper.ui;

import android.content.Context;

import com.norvania.mobilegamehelper.views.LoadingPage;

/**
 * Loading page that forwards a tap on its error text to its fragment's onRetry hook.
 */
class BaseLoadingPage extends LoadingPage {
    final BaseFragment owner;

    BaseLoadingPage(BaseFragment owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onRetry(Context context) {
        owner.onRetry(context);
    }
}
