/*
 * Shows the about page and opens one of two fixed web addresses when one of its two buttons is
 * tapped. onCreateView inflates the layout and hands it to initViews, which finds both buttons and
 * registers the fragment itself as their listener. onClick picks the address by the tapped view's
 * id and passes it to AppUtils.openUrl.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.util.AppUtils;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private Button officialWebsiteButton;
    private Button officialWechatButton;

    private void initViews(View view) {
        officialWebsiteButton = view.findViewById(R.id.tv_official_website);
        officialWechatButton = view.findViewById(R.id.tv_official_weichat);

        officialWebsiteButton.setOnClickListener(this);
        officialWechatButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout_* attributes are not applied
        // against a container.
        View view = inflater.inflate(R.layout.about_main, null);
        initViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The address is chosen by view id, so both buttons can share this one listener.
        switch (v.getId()) {
            case R.id.tv_official_website:
                AppUtils.openUrl(getActivity(), "http://game.site.example");
                break;
            case R.id.tv_official_weichat:
                AppUtils.openUrl(getActivity(), "http://ibbs.site.example");
                break;
        }
    }
}
