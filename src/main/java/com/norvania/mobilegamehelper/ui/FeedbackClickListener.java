/*
 * Checks the feedback text when the submit button is tapped. If the text is long enough, it
 * disables the button, shows a submitting label and calls FeedbackFragment.submitFeedback;
 * FeedbackCallback.onFinish later re-enables the button.
 */
package com.norvania.mobilegamehelper.ui;

import android.text.TextUtils;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.ToastUtils;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackFragment owner;

    FeedbackClickListener(final FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_button_comment:
                String content = owner.contentEdit.getText().toString();
                // The trimmed length must be at least 3; "  ab " trims to "ab", length 2, and is
                // rejected. The untrimmed text is what gets sent.
                if (TextUtils.isEmpty(content)
                        || content.trim().length() < 3) {
                    ToastUtils.showToast(owner.getResources().getString(R.string.content_short));
                } else {
                    // Disabled so the same text cannot be sent again while the request is pending.
                    owner.commentButton.setEnabled(false);
                    owner.commentButton.setText(owner.getResources().getString(R.string.comminting));

                    owner.submitFeedback(content);
                }
                break;
        }
    }
}
