package com.norvania.mobilegamehelper.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvania.mobilegamehelper.util.DisplayUtils;

/**
 * Footer row of the load-more lists: a hint to tap, a spinner while loading, or a failure hint.
 * A hidden footer takes no height.
 */
class LoadMoreFooter extends LinearLayout {
    static final int STATE_NORMAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_FAILED = 2;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;

    LoadMoreFooter(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48.0F)));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        content.addView(progressBar);

        hintView = new TextView(context);
        hintView.setTextColor(Color.GRAY);
        int padding = DisplayUtils.dpToPx(context, 8.0F);
        hintView.setPadding(padding, 0, padding, 0);
        content.addView(hintView);

        setState(STATE_NORMAL);
    }

    void setState(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_LOADING:
                hintView.setText("正在加载...");
                break;
            case STATE_FAILED:
                hintView.setText("加载失败，点击重试");
                break;
            default:
                hintView.setText("点击加载更多");
                break;
        }
    }

    void setShown(boolean shown) {
        content.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
