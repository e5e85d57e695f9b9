/*
 * Feedback form with a text box and a submit button. The button's listener is built once in the
 * constructor; it checks the input and calls submitFeedback. submitFeedback sends the text through
 * the AccountApi from ServiceLocator, with a FeedbackCallback that updates the same widgets when
 * the response arrives. onResume and onPause report page start and end to AnalyticsHelper.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.AccountApi;

public class FeedbackFragment extends BaseFragment {
    /**
     * Package-level so FeedbackClickListener and FeedbackCallback can read and update these
     * widgets.
     */
    EditText contentEdit;
    Button commentButton;
    /**
     * Built once per fragment and attached again to the new button each time onCreateView rebuilds
     * the views.
     */
    private View.OnClickListener commentClickListener;

    public FeedbackFragment() {
        commentClickListener = new FeedbackClickListener(this);
    }

    private void initViews(View view) {
        contentEdit = view.findViewById(R.id.feedback_edittext_content);
        commentButton = view.findViewById(R.id.feedback_button_comment);
        commentButton.setOnClickListener(commentClickListener);
    }

    /**
     * Sends the text through AccountApi.sendFeedback, with the result going to FeedbackCallback.
     */
    void submitFeedback(String content) {
        AccountApi accountApi = ServiceLocator.getInstance().get(AccountApi.class);
        // Each submission gets its own callback bound to this fragment.
        accountApi.sendFeedback(getActivity(), content, new FeedbackCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback_layout, null);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.feedback);
    }

    @Override
    public void onPause() {
        // Page end is reported before super.onPause, mirroring onResume, which reports after
        // super.onResume.
        AnalyticsHelper.trackPageEnd(this, R.string.feedback);
        super.onPause();
    }
}
