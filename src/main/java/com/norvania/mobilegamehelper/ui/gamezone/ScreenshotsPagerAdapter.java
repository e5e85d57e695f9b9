/*
 * Pages over a fixed list of prebuilt ImageViews, each holding its URL in its tag. A page's image
 * is requested each time the page is instantiated.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvania.library.image.core.ImageLoadManager;

import java.util.List;

class ScreenshotsPagerAdapter extends PagerAdapter {

    public List<View> views;

    public ScreenshotsPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Each position always maps to the same view, so the view is added on create and removed
        // on destroy.
        final ImageView imageView = (ImageView) views.get(position);
        ((ViewPager) container).addView(imageView, 0);
        // An empty or missing tag skips loading and keeps the placeholder.
        final String imgUrl = (String) imageView.getTag();
        if (!TextUtils.isEmpty(imgUrl))
            ImageLoadManager.getInstance().loadImage(imgUrl, true, new ImageLoadCallback(this, imageView));
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity decides the match.
        return view == object;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void finishUpdate(View container) {

    }
}
