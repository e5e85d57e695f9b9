package com.norvania.mobilegamehelper.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView of a SectionAdapter's sections, without pull-to-refresh. Reaching the end while
 * scrolling, or tapping the footer, asks the listener for more once load-more is enabled.
 */
public class SectionStyleListView extends XListView implements XListListener {
    private SectionListViewListener listener;

    public SectionStyleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setXListViewListener(this);
    }

    public void setSectionListViewListener(SectionListViewListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        setPullLoadEnable(enable);
    }

    @Override
    public void onRefresh(XListView view) {
    }

    @Override
    public void onLoadMore(XListView view) {
        if (listener != null) {
            listener.onLoadMore();
        }
    }
}
