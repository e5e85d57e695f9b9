/*
 * Shows the settings page: the user's nickname and four rows whose clicks all go to one
 * SettingClickListener. onCreateView reads the title and nickname from the arguments before
 * binding views. onViewCreated, which runs after it, puts that title in the action bar.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;

public class SettingFragment extends BaseFragment {
    private String title, nickName;
    private View.OnClickListener clickListener = new SettingClickListener(this);

    private void bindViews(View view) {
        view.findViewById(R.id.linear_feedback).setOnClickListener(clickListener);
        view.findViewById(R.id.linear_cache).setOnClickListener(clickListener);
        view.findViewById(R.id.linear_about).setOnClickListener(clickListener);
        view.findViewById(R.id.linear_check_update).setOnClickListener(clickListener);
        ((TextView) view.findViewById(R.id.tv_nick_name)).setText(nickName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be added with an arguments bundle, as MenuClickListener supplies,
        // because getArguments is read directly here.
        title = getArguments().getString("title");
        // Bundle falls back to the normal-user string when "name" is absent or null, for example
        // when no nickname has been stored.
        nickName = getArguments().getString("name", getResources().getString(R.string.normal_user));
        View view = inflater.inflate(R.layout.setting_layout, null);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or missing title leaves the action bar title unchanged.
        if (!TextUtils.isEmpty(title)) {
            getActionBar().setTitle(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.setting);
    }

    @Override
    public void onPause() {
        AnalyticsHelper.trackPageEnd(this, R.string.setting);
        super.onPause();
    }
}
