/*
 * Browse screen that hosts two tabs, categories first and features second, and reports its page
 * start and end to analytics while it is visible.
 */
package com.norvania.mobilegamehelper.ui.browse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.views.tab.FragmentPagerTabGroup;

/**
 * 浏览主界面
 */
public class TypeMainFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View typemain_layout = inflater.inflate(R.layout.typemain_layout, null);
        FragmentPagerTabGroup typeTabGroup = typemain_layout
                .findViewById(R.id.type_tabgroup);
        typeTabGroup.setupInFragment(this, 1);
        // Tabs are indexed in the order they are added: CategoryFragment is 0 and FeatureFragment
        // is 1, so setCurrentTab(0) opens on categories.
        typeTabGroup.addTab(CategoryFragment.class, null);
        typeTabGroup.addTab(FeatureFragment.class, null);
        typeTabGroup.setCurrentTab(0);
        return typemain_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.trackPageStart(this, R.string.type_main);
    }

    @Override
    public void onPause() {
        // The end is reported before super.onPause, mirroring onResume, which reports the start
        // after super.onResume, so each start is paired with an end.
        AnalyticsHelper.trackPageEnd(this, R.string.type_main);
        super.onPause();
    }
}
