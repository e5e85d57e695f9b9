/*
 * Hosts one fragment per bottom tab in the activity's fragment manager. setup builds a content
 * FrameLayout and a TabStrip, and resets the tabs. addTab records a fragment class with its
 * arguments and adds a label. setCurrentTab is also reached through TabStrip clicks. In one
 * transaction it hides every other shown tab fragment and shows, or first creates, the chosen one.
 * currentTab and each Tab's fragment are what getCurrentFragment reads.
 */
package com.norvania.mobilegamehelper.views.tab;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment content above a bottom tab bar. Each tab's fragment is added to the activity's
 * fragment manager the first time it is selected and is then hidden and shown, never torn down,
 * so a tab keeps its view and data.
 */
public class FragmentHostTabGroup extends LinearLayout implements TabStrip.OnTabClickListener {

    private static class Tab {
        final Class<?> cls;
        final Bundle args;
        /**
         * Null until the tab is first selected.
         */
        Fragment fragment;

        Tab(Class<?> cls, Bundle args) {
            this.cls = cls;
            this.args = args;
        }
    }

    private final CharSequence[] labels;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private TabStrip tabStrip;
    /**
     * -1 until setCurrentTab runs; setup resets it.
     */
    private int currentTab = -1;

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labels = TabStrip.readLabels(context, attrs);
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrappers until a FragmentActivity is reached; a context that is neither
        // ends the loop and then fails the cast.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    /**
     * Builds the content area and the tab bar. Call it before addTab.
     */
    public void setup() {
        // Starts from no views and no tabs, so setup can be called again.
        removeAllViews();
        tabs.clear();
        currentTab = -1;
        fragmentManager = findActivity(getContext()).getSupportFragmentManager();

        // A fixed framework id, so fragments the activity restores find their container again.
        FrameLayout content = new FrameLayout(getContext());
        content.setId(android.R.id.tabcontent);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));

        tabStrip = new TabStrip(getContext(), labels, this);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getContext(), 48.0F)));
    }

    public void addTab(Class<?> cls, Bundle args) {
        tabs.add(new Tab(cls, args));
        // The strip numbers its labels by child count, so a label's index matches this tab's
        // position in tabs.
        tabStrip.addTab();
    }

    public void setCurrentTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every other shown fragment is hidden in this transaction, so only the chosen tab is
        // visible after the commit.
        for (int i = 0; i < tabs.size(); i++) {
            Fragment other = tabs.get(i).fragment;
            if (i != index && other != null && !other.isHidden()) {
                ft.hide(other);
            }
        }
        // An index outside tabs throws here, before anything is committed.
        Tab tab = tabs.get(index);
        if (tab.fragment == null) {
            // Created from the stored class and arguments on first selection; later selections
            // reuse this instance.
            tab.fragment = Fragment.instantiate(getContext(), tab.cls.getName(), tab.args);
            ft.add(android.R.id.tabcontent, tab.fragment);
        } else if (tab.fragment.isHidden()) {
            ft.show(tab.fragment);
        }
        // Tabs also switch from request callbacks, which may come after the state was saved.
        ft.commitAllowingStateLoss();
        currentTab = index;
        tabStrip.select(index);
    }

    /**
     * Null before the first setCurrentTab.
     */
    public BaseFragment getCurrentFragment() {
        // The cast requires every tab class to extend BaseFragment.
        return currentTab < 0 ? null : (BaseFragment) tabs.get(currentTab).fragment;
    }

    @Override
    public void onTabClick(int index) {
        setCurrentTab(index);
    }
}
