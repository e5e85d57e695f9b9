/*
 * Shows screenshots full screen. It reads the URL list and starting position from its arguments,
 * builds one ImageView per URL with a placeholder, and pages them with ScreenshotsPagerAdapter,
 * which loads each image when its page is created. Tapping any image goes back, and the indicator
 * follows page changes.
 */
package com.norvania.mobilegamehelper.ui.gamezone;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.banner.GalleryIndicator;
import com.norvania.mobilegamehelper.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.screenshots_pager, null);
        List<String> urls = getArguments().getStringArrayList("urls");
        // Without a URL list, the bare layout is shown with no pager adapter.
        if (urls != null) {
            int position = getArguments().getInt("position");
            final ViewPager imagePager = view.findViewById(R.id.image_detail_pager);
            List<View> imgViews = new ArrayList<View>();
            for (String url : urls) {
                ImageView imgView = new ImageView(getActivity());
                // 图片地址存于tag，由适配器在页面显示时加载
                imgView.setTag(url);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgView.setImageResource(R.drawable.default_banner);
                imgView.setOnClickListener(new ScreenshotClickListener(this));
                imgViews.add(imgView);
            }

            final GalleryIndicator indicator = view
                    .findViewById(R.id.indicator);
            indicator.setCount(urls.size());
            indicator.setSelection(position);
            imagePager
                    .setOnPageChangeListener(new ScreenshotIndicatorListener(this, indicator));
            imagePager.setAdapter(new ScreenshotsPagerAdapter(imgViews));
            // Set after the adapter, so the pager opens on the page that was showing in the info
            // tab; for example, position 2 opens the third screenshot.
            imagePager.setCurrentItem(position);
        }
        return view;
    }
}
