/*
 * Receives the article-detail result that ArticleDetailFragment requests in initViews, and fills
 * that fragment's views with it. The fragment passes in the views it looked up, so this callback
 * writes straight into them. It also writes into the fragment's article, downloadLayout and
 * scrollView fields. On success it stores the article, which onError and DetailClickListener later
 * check. The download bar shows only when download URL, icon URL and size are all non-empty;
 * otherwise it is hidden and its click and scroll listeners are dropped.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.library.image.core.ImageLoadManager;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.api.ServerResponse;
import com.norvania.mobilegamehelper.api.StatusCode;
import com.norvania.mobilegamehelper.api.TypedCallback;
import com.norvania.mobilegamehelper.util.AppUtils;
import com.norvania.mobilegamehelper.model.NewsDetail;

/**
 * 加载资讯详情的回调
 * 
 */
class ArticleCallback extends TypedCallback<NewsDetail> {
    final ArticleDetailFragment fragment;
    private final TextView titleView;
    private final TextView timeView;
    private final TextView sourceView;
    private final WebView webView;
    private final ImageView iconView;
    private final TextView nameView;
    private final TextView sizeView;

    ArticleCallback(ArticleDetailFragment fragment, TextView titleView, TextView timeView, TextView sourceView, WebView webView, ImageView iconView,
                    TextView nameView, TextView sizeView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.timeView = timeView;
        this.sourceView = sourceView;
        this.webView = webView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.sizeView = sizeView;
    }

    @Override
    public void onError(NewsDetail newsDetail, ServerResponse serverResponse, StatusCode statusCode) {
        // Error text goes onto the loading page only while no article has been stored, so a later
        // failure leaves an already shown article untouched.
        if (fragment.article == null) {
            fragment.setLoadingText(statusCode.message);
        }
    }

    @Override
    public void onSuccess(NewsDetail article, ServerResponse response) {
        // The loading page is dismissed even when article is null; in that case the views keep
        // their layout defaults.
        fragment.dismissLoading();
        if (article != null) {
            fragment.article = article;
            titleView.setText(article.title);
            timeView.setText(AppUtils.formatTimestamp(article.publishTime));
            // Uses the author_fmt resource when fragment.getContext() is non-null and a literal prefix
            // otherwise.
            sourceView.setText(fragment.getContext() != null ? fragment.getResources().getString(R.string.author_fmt, article.author)
                    : "来源:"+article.author);
            // The HTML body is loaded as inline data with about:blank as the base URL, so relative
            // URLs in content resolve against about:blank; the last argument is the history URL.
            webView.loadDataWithBaseURL("about:blank", article.content, "text/html", "UTF-8","");
            // All three of downloadUrl, iconUrl and size must be non-empty for the bar to show;
            // for example, an article with a download URL but an empty size hides it.
            if (!TextUtils.isEmpty(article.downloadUrl) && !TextUtils.isEmpty(article.iconUrl) && !TextUtils.isEmpty(article.size)) {
                ImageLoadManager.getInstance().displayImage(article.iconUrl, iconView);
                nameView.setText(article.name);
                // An MB suffix is appended to size, so "12.5" is shown as "12.5MB".
                sizeView.setText(article.size + "MB");
                fragment.downloadLayout.setVisibility(View.VISIBLE);
            } else {
                // Dropping the scroll listener stops DetailScrollListener from animating the
                // hidden bar back in. Dropping the click listener stops DetailClickListener from
                // opening the game zone for an article without a download.
                fragment.downloadLayout.setVisibility(View.GONE);
                fragment.downloadLayout.setOnClickListener(null);
                fragment.scrollView.setOnScrollChangedListener(null);
            }
        }
    }
}
