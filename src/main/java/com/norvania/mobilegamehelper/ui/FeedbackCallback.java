/*
 * Handles the response to a feedback submission for FeedbackFragment. A successful result clears
 * the text box and shows a success toast, and an error shows the status message. onFinish restores
 * the submit button that FeedbackClickListener disabled. It works directly on the fragment's
 * package-level contentEdit and commentButton fields.
 */
package com.norvania.mobilegamehelper.ui;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.EncryptedRequest;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.LoginResult;
import com.norvania.mobilegamehelper.util.ToastUtils;

class FeedbackCallback extends TypedCallback<LoginResult> {
    final FeedbackFragment owner;

    FeedbackCallback(final FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final LoginResult result, ServerResponse response) {
        // A null result, or one whose isSuccess is false, keeps the typed text and shows no toast;
        // the button is still restored by onFinish.
        if (result != null && result.isSuccess()) {
            owner.contentEdit.setText("");
            owner.commentButton.setEnabled(true);
            owner.commentButton.setText(owner.getResources().getString(R.string.commint_feedback));
            ToastUtils.showToast(owner.getResources().getString(R.string.feedback_success));
        }
    }

    @Override
    public void onFinish(EncryptedRequest request, ServerResponse response) {
        // RequestTask calls this at the end of every request, so the button comes back after a
        // success and after an error alike.
        owner.commentButton.setEnabled(true);
        owner.commentButton.setText(owner.getResources().getString(R.string.commint_feedback));
    }

    @Override
    public void onError(LoginResult result, ServerResponse response, StatusCode statusCode) {
        // The toast text comes from the status code, not from a string resource.
        ToastUtils.showToast(statusCode.message);
    }
}
