/*
 * Main screen that hosts five tab fragments in a FragmentHostTabGroup, set up in onCreateView and
 * started on tab 0. Other code reaches the group through getTabGroup and the visible tab through
 * getCurrentTabFragment. LoginCallback finds this fragment by the tag "fragment-tag-main" and
 * calls onLoginChanged on the current tab.
 */
package com.norvania.mobilegamehelper.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.ui.canplay.CanPlayFragment;
import com.norvania.mobilegamehelper.ui.browse.TypeMainFragment;
import com.norvania.mobilegamehelper.ui.recommend.RecommendFragment;
import com.norvania.mobilegamehelper.ui.pinned.BetaMainFragment;
import com.norvania.mobilegamehelper.views.tab.FragmentHostTabGroup;

public class MainFragment extends BaseFragment {
    private FragmentHostTabGroup tabGroup;

    /**
     * Usable only after onCreateView has assigned tabGroup.
     */
    public BaseFragment getCurrentTabFragment() {
        return tabGroup.getCurrentFragment();
    }

    /**
     * The tab group, for callers that switch tabs.
     */
    public FragmentHostTabGroup getTabGroup() {
        return tabGroup;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_layout, null);

        // Assigned here, so tabGroup is null until the view is created.
        tabGroup = view.findViewById(R.id.main_tabgroup);
        tabGroup.setup();
        tabGroup.addTab(RecommendFragment.class, null);
        tabGroup.addTab(TypeMainFragment.class, null);
        tabGroup.addTab(CanPlayFragment.class, null);
        tabGroup.addTab(BetaMainFragment.class, null);
        tabGroup.addTab(MoreFragment.class, null);

        tabGroup.setCurrentTab(0);

        return view;
    }
}
