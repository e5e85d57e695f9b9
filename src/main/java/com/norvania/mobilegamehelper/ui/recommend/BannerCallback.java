/*
 * Passes the list returned by the banner request on to the fragment's bannerAdapter.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.model.BannerInfo;

import java.util.List;

/**
 * 加载Banner的回调
 * 
 */
class BannerCallback extends TypedCallback<List<BannerInfo>> {
    final RecommendFragment fragment;

    BannerCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<BannerInfo> banners, ServerResponse response) {
        // A null or empty result keeps whatever banners are already set.
        if (banners != null && banners.size() > 0) {
            fragment.bannerAdapter.setItems(banners);
        }
    }

}
