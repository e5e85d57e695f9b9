/*
 * A composite banner view that inflates ad_banner and holds an auto-paging pager, a dot indicator,
 * a title line and a second pager for game grids. setAdapter hands the BannerAdapter to the pager
 * and registers an observer, so each data change counts the dots again. Page selections then go
 * through BannerPageListener to mark the dot and the title for the item shown. start and stop only
 * control the pager's timer, so callers decide when paging runs.
 */
package com.norvania.mobilegamehelper.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.views.MarqueeTextView;

public class Banner extends LinearLayout
{

    /**
     * These fields are package-visible so BannerPageListener and BannerDataObserver can read the
     * pager, adapter, title and indicator directly.
     */
    AutoFlingPager pager;

    BannerAdapter<?> adapter;

    /** 标题 */
    MarqueeTextView titleView;

    /** 指示器 */
    GalleryIndicator indicator;

    private RelativeLayout indicatorLayout;
    private ViewPager zonePager;

    /**
     * Scroll animation time in milliseconds, applied to every new banner; setDuration overrides it
     * for one banner.
     */
    private static int pageDuration = 1000;

    public Banner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public Banner(Context context)
    {
        super(context);
        initView(context);
    }

    private void initView(final Context context)
    {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_banner, this, true);
        pager = findViewById(R.id.pager_adbanner);
        // Registered before any adapter exists; the listener ignores selections until an adapter
        // with items is set.
        pager.setOnPageChangeListener(createPageListener());
        pager.setDuration(pageDuration);

        indicator = findViewById(R.id.indicator);
        titleView = findViewById(R.id.tv_title);
        indicatorLayout = findViewById(R.id.indicator_layout);

        zonePager = findViewById(R.id.zone_pager);
    }

    private ViewPager.OnPageChangeListener createPageListener()
    {
        return new BannerPageListener(this);
    }

    public void stop()
    {
        pager.stopFling();
    }

    /**
     * height is in dp and backgroundColor is a color int; passing -1 for either leaves that
     * property unchanged.
     */
    public void layoutIndicator(final Alignment alignment, final int height, final int backgroundColor)
    {
        // Right alignment is the default, so it is also used when alignment is null.
        int alignRule = RelativeLayout.ALIGN_PARENT_RIGHT;
        if (Alignment.LEFT == alignment)
        {
            alignRule = RelativeLayout.ALIGN_PARENT_LEFT;
        }
        else if (Alignment.RIGHT == alignment)
        {
            alignRule = RelativeLayout.ALIGN_PARENT_RIGHT;
        }
        else if (Alignment.CENTER == alignment)
        {
            alignRule = RelativeLayout.CENTER_IN_PARENT;
        }
        // The indicator width: 100dp in pixels, e.g. 150px at density 1.5.
        int indicatorWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, titleView.getContext()
                .getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(indicatorWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligns the indicator by the chosen rule and centers it vertically inside
        // indicatorLayout.
        params.addRule(alignRule, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        indicator.setLayoutParams(params);
        if (height != -1)
        {
            // For example, a height of 30 at density 2 gives 60 pixels.
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, titleView.getContext()
                    .getResources().getDisplayMetrics());
            indicatorLayout.getLayoutParams().height = heightPx;
        }

        if (backgroundColor != -1)
        {
            indicatorLayout.setBackgroundColor(backgroundColor);
        }
    }

    public void start()
    {
        pager.startFling();
    }

    public void setAdapter(BannerAdapter<?> adapter)
    {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        // Registered first, so this notify already sets the dots and the title.
        adapter.registerDataSetObserver(new BannerDataObserver(this));
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置ViewPager的滚动的时间，单位毫秒
     */
    public void setDuration(int millis)
    {
        pager.setDuration(millis);
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        pager.setOnClickListener(listener);
    }

    /**
     * A visible title leaves the indicator 100dp wide, while a hidden title lets it fill the row.
     * The new width is written into the existing params object.
     */
    public void setTitleVisibility(int visibility)
    {
        titleView.setVisibility(visibility);
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        if (visibility == View.VISIBLE)
        {
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, titleView.getContext()
                    .getResources().getDisplayMetrics());
        }
        else
        {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * The zone pager is separate from the banner pager and its timer.
     */
    public void setGamePagerAdapter(GridPagerAdapter adapter)
    {
        zonePager.setAdapter(adapter);
    }
}
