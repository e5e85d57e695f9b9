package com.norvania.mobilegamehelper.ui.recommend;

import com.norvania.mobilegamehelper.model.BannerInfo;

/**
 * The callback for banner click.
 *
 */
public interface BannerClickListener {

    /**
     * item is the BannerInfo tagged on the tapped view and may be null.
     */
    void onBannerClick(BannerInfo item);
}
