/*
 * The "more" tab, with four clickable rows (btn_login, btn_search, btn_feedback and btn_spree),
 * each given its own MenuClickListener. It also has a login label that switches to the info string
 * once AppConstants.loginStatus equals 91. The label is checked when the views are built and again
 * when LoginCallback calls onLoginChanged after a successful login. onResume and onPause report
 * page start and end to AnalyticsHelper.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.errors.AppConstants;

public class MoreFragment extends BaseFragment {
    private TextView loginText;

    private View.OnClickListener createClickListener() {
        return new MenuClickListener(this);
    }

    /**
     * Only switches toward the info text; any other status leaves the label as the layout defines
     * it.
     */
    private void updateLoginText() {
        if (AppConstants.loginStatus == 91) {
            loginText.setText(getResources().getString(R.string.info));
        }
    }

    /**
     * Every row gets a separate listener instance from createClickListener.
     */
    private void initViews(View view) {
        LinearLayout loginLayout = view.findViewById(R.id.btn_login);
        LinearLayout searchLayout = view.findViewById(R.id.btn_search);
        LinearLayout feedbackLayout = view.findViewById(R.id.btn_feedback);
        LinearLayout spreeLayout = view.findViewById(R.id.btn_spree);

        loginText = view.findViewById(R.id.tv_login);
        updateLoginText();

        loginLayout.setOnClickListener(createClickListener());
        searchLayout.setOnClickListener(createClickListener());
        feedbackLayout.setOnClickListener(createClickListener());
        spreeLayout.setOnClickListener(createClickListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_dialog, null);
        initViews(view);
        return view;
    }

    @Override
    protected void onLoginChanged(int reason) {
        super.onLoginChanged(reason);
        updateLoginText();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.more);
    }

    @Override
    public void onPause() {
        AnalyticsHelper.trackPageEnd(this, R.string.more);
        super.onPause();
    }
}
