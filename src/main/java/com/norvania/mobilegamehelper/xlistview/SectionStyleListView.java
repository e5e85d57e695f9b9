package com.norvania.mobilegamehelper.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView of a SectionAdapter's sections with a load-more footer. Reaching the end while
 * scrolling, or tapping the footer, asks the listener for more once load-more is enabled.
 */
public class SectionStyleListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    private SectionListViewListener listener;
    private final LoadMoreFooter footer;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private int scrollState = SCROLL_STATE_IDLE;

    public SectionStyleListView(Context context) {
        this(context, null);
    }

    public SectionStyleListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SectionStyleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footer = new LoadMoreFooter(context);
        footer.setOnClickListener(this);
        footer.setShown(false);
        addFooterView(footer, null, false);
        super.setOnScrollListener(this);
    }

    public void setSectionListViewListener(SectionListViewListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footer.setShown(enable);
    }

    public void setAdapter(SectionAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setState(LoadMoreFooter.STATE_NORMAL);
    }

    private void startLoadMore() {
        if (loadMoreEnable && !loadingMore && listener != null) {
            loadingMore = true;
            footer.setState(LoadMoreFooter.STATE_LOADING);
            listener.hideLoadingPage();
        }
    }

    private boolean isAtEnd() {
        int count = getCount();
        return count > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= count - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll the user makes loads more; a relayout alone does not.
        if (scrollState != SCROLL_STATE_IDLE && isAtEnd()) {
            startLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }
}
