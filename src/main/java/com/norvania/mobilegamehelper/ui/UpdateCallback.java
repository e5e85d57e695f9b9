/*
 * Passes the version-check response to UpdateFragment. A result goes to checkUpdate together with
 * the context the request was made with, and an error closes the page and shows the status
 * message.
 */
package com.norvania.mobilegamehelper.ui;

import android.content.Context;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.UpdateInfo;
import com.norvania.mobilegamehelper.util.ToastUtils;

class UpdateCallback extends TypedCallback<UpdateInfo> {
    /**
     * Kept because checkUpdate needs a context to read the installed version name.
     */
    private final Context context;
    final UpdateFragment owner;

    UpdateCallback(final UpdateFragment owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onSuccess(UpdateInfo update, ServerResponse response) {
        owner.checkUpdate(context, update);
    }

    @Override
    public void onError(UpdateInfo update, ServerResponse response, StatusCode statusCode) {
        owner.closePage();
        ToastUtils.showToast(statusCode.message);
    }
}
