/*
 * Pages through screenshot urls, one ImageView per page, with images loaded by ImageLoader. The
 * adapter keeps its own copy of the urls, so later changes to a list passed to setUrls don't reach
 * the pager. setUrls and clear both refresh the pager. Every page shares this adapter as its click
 * listener, and a tap hands a fresh copy of the urls to the opener.
 */
package com.norvania.mobilegamehelper.ui.gamezone.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.mobilegamehelper.ui.gamezone.ScreenshotOpener;
import com.norvania.mobilegamehelper.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Screenshot pager: one image page per url. A tap on any page hands the whole url list, as an
 * ArrayList<String>, to the opener.
 */
public class ScreenshotAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Owned copy; setUrls and clear are its only writers.
     */
    private final ArrayList<String> urls = new ArrayList<>();
    private ScreenshotOpener opener;

    public void setOpener(ScreenshotOpener opener) {
        this.opener = opener;
    }

    public void setUrls(List<String> urls) {
        // Cleared first, so a null argument leaves no pages.
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        urls.clear();
        notifyDataSetChanged();
    }

    public int getUrlCount() {
        return urls.size();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setOnClickListener(this);
        ImageLoader.displayImage(page, urls.get(position));
        // The ImageView itself is returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * New urls replace every page, so no page is kept across a change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void onClick(View v) {
        if (opener != null) {
            // A copy, so the opener may keep or change it without affecting the pages.
            opener.open(new ArrayList<String>(urls));
        }
    }
}
