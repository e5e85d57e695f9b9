/*
 * Shows tab fragments in a ViewPager whose FragmentPagerAdapter uses the owner's child fragment
 * manager. setupInFragment adds a TabStrip as a decor child and installs the adapter. addTab
 * records a fragment class, adds a label and raises the offscreen limit. Swipes reach the strip
 * through onPageSelected and strip taps reach the pager through onTabClick, keeping both on the
 * same index. Each Tab remembers the fragment the adapter actually shows, which getFragments
 * returns.
 */
package com.norvania.mobilegamehelper.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager of child fragments with a tab strip along its top. Swiping or tapping a tab switches
 * pages. The pager's own id, which the layout gives, names the pages' container.
 */
public class FragmentPagerTabGroup extends ViewPager implements TabStrip.OnTabClickListener {

    private static class Tab {
        final Class<?> cls;
        final Bundle args;
        BaseFragment fragment;

        Tab(Class<?> cls, Bundle args) {
            this.cls = cls;
            this.args = args;
        }
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Tab tab = tabs.get(position);
            // FragmentPagerAdapter calls this only when the manager holds no fragment yet for this
            // position.
            return Fragment.instantiate(getContext(), tab.cls.getName(), tab.args);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the manager already holds, such as one restored after
            // recreation, without calling getItem. So the fragment is recorded here, and the cast
            // requires tab classes to extend BaseFragment.
            Object fragment = super.instantiateItem(container, position);
            tabs.get(position).fragment = (BaseFragment) fragment;
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    private final CharSequence[] labels;
    private final List<Tab> tabs = new ArrayList<>();
    private TabAdapter adapter;
    private TabStrip tabStrip;
    /**
     * Lower bound for the offscreen limit, which addTab may raise.
     */
    private int pageLimit;

    public FragmentPagerTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        labels = TabStrip.readLabels(context, attrs);
    }

    /**
     * The pages become child fragments of owner. pageLimit is the number of pages kept on each
     * side of the current one.
     */
    public void setupInFragment(BaseFragment owner, int pageLimit) {
        this.pageLimit = pageLimit;

        tabStrip = new TabStrip(getContext(), labels, this);
        LayoutParams lp = new LayoutParams();
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtils.dpToPx(getContext(), 40.0F);
        lp.gravity = Gravity.TOP;
        // A decor child stays put above the pages instead of being one.
        lp.isDecor = true;
        addView(tabStrip, lp);

        adapter = new TabAdapter(owner.getChildFragmentManager());
        setAdapter(adapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.select(position);
            }
        });
    }

    /**
     * With pageLimit 1, adding a fourth tab sets the offscreen limit to max(1, 3) = 3, so all four
     * pages stay alive from any page.
     */
    public void addTab(Class<?> cls, Bundle args) {
        tabs.add(new Tab(cls, args));
        tabStrip.addTab();
        adapter.notifyDataSetChanged();
        // Every page stays alive: the tab fragments keep their root views, which
        // BaseFragment.onDestroyView would empty, and callers reach every tab through
        // getFragments.
        setOffscreenPageLimit(Math.max(pageLimit, tabs.size() - 1));
    }

    public void setCurrentTab(int index) {
        setCurrentItem(index, false);
        // The strip is selected directly as well, since the pager reports no page change when
        // index is already current.
        tabStrip.select(index);
    }

    /**
     * The tab fragments created so far, in tab order.
     */
    public List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        for (Tab tab : tabs) {
            // Tabs whose page hasn't been instantiated yet are skipped, so the list can be shorter
            // than the tab count and its indices may not match tab indices.
            if (tab.fragment != null) {
                fragments.add(tab.fragment);
            }
        }
        return fragments;
    }

    @Override
    public void onTabClick(int index) {
        setCurrentTab(index);
    }
}
