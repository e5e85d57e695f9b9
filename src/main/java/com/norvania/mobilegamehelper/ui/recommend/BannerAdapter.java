/*
 * Supplies the banner with full-size ImageViews, one per BannerInfo, each showing the item's
 * image. bindItem stores the item under R.id.tag, and the single shared onClick reads it back to
 * report which banner was tapped to the BannerClickListener.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.BannerInfo;

/**
 * The adapter for displaying banner.
 * 
 */
public class BannerAdapter extends com.norvania.mobilegamehelper.banner.BannerAdapter<BannerInfo> implements
        View.OnClickListener {
    private BannerClickListener listener;

    public BannerAdapter(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View createItemView(Context context) {
        ImageView result = new ImageView(context);
        result.setScaleType(ImageView.ScaleType.FIT_XY);
        return result;
    }

    @Override
    public String getTitle(int position) {
        // The banner's caption for a position is the item's desc.
        return getItem(position).desc;
    }

    @Override
    public void bindItem(BannerInfo item, View view, int position) {
        ImageView iv = (ImageView) view;
        iv.setTag(R.id.tag, item);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default banner image shows until the remote one loads, and stays when bannerUrl is
        // null or empty.
        iv.setImageResource(R.drawable.default_banner);
        iv.setOnClickListener(this);

        String imageUrl = item != null ? item.bannerUrl : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadManager.getInstance().displayImage(imageUrl, iv);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the item bindItem stored, which is null if bindItem got a null item;
            // RecommendFragment.onBannerClick ignores a null item.
            listener.onBannerClick((BannerInfo) v.getTag(R.id.tag));
        }
    }
}
