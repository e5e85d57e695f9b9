/*
 * Shows one news article: its title, time, author, HTML body in a WebView and, when a download is
 * offered, a floating download bar that opens the game zone. The article id and action-bar title
 * arrive as the "ID" and "title" arguments read in onCreate. initViews wires the views, shows the
 * loading page and asks ReviewApi for the article through an ArticleCallback. That callback fills
 * the views and sets the package-private fields article, downloadLayout and scrollView.
 * DetailClickListener, DetailScrollListener and the two animation listeners read those fields
 * back.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.ReviewApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.views.XScrollView;

/**
 * 资讯详情
 *
 */
public class ArticleDetailFragment extends BaseFragment {
    /**
     * Stays 0 when the fragment has no arguments, and the request in initViews is then made for id
     * 0.
     */
    private int articleId = 0;
    private String title;
    private View rootView;
    RelativeLayout downloadLayout;
    XScrollView scrollView;
    /**
     * Null until ArticleCallback succeeds; sharing and the error-text check both test it.
     */
    NewsDetail article;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * One listener serves both the action-bar share button and the download bar, telling them
     * apart by view id.
     */
    private View.OnClickListener clickListener=new DetailClickListener(this);

    /**
     * Runs on first view creation and again on each retry. Every call re-attaches the scroll and
     * click listeners and sends a fresh request with a new ArticleCallback.
     */
    private void initViews(View rootView){
        WebView webView = rootView.findViewById(R.id.article_container);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // SINGLE_COLUMN fits the article HTML into one column the width of the WebView.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        final TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        final TextView tvTime = rootView.findViewById(R.id.tvTime);
        final TextView tvAuthor = rootView.findViewById(R.id.tvAuthor);
        final ImageView ivGame = rootView.findViewById(R.id.iv_game);
        final TextView tvName = rootView.findViewById(R.id.tv_name);
        final TextView tvSize = rootView.findViewById(R.id.tv_size);
        downloadLayout = rootView.findViewById(R.id.download_layout);
        scrollView=rootView.findViewById(R.id.compatible_scroll_view);
        scrollView.setOnScrollChangedListener(new DetailScrollListener(this));
        downloadLayout.setOnClickListener(clickListener);

        // The loading page covers detail_view until ArticleCallback either dismisses it or writes
        // the error text into it.
        showLoadingPage(R.id.detail_view);
        ServiceLocator.getInstance().get(ReviewApi.class).loadReview(getActivity(), articleId,
                new ArticleCallback(this,tvTitle,tvTime,tvAuthor,webView,ivGame,tvName,tvSize));
    }


    /**
     * 执行下载布局出现和消失的动画
     * @param downloadLayout 布局View
     * @param animation 动画
     */
    @SuppressLint("NewApi")
    void animateDownloadLayout(View downloadLayout,int animation){
        // 0 plays the show animation and 1 the hide animation; any other value does nothing. Each
        // call sets a new listener on the shared Animation, replacing the previous one, and that
        // listener's onAnimationEnd sets the bar's final visibility.
        switch (animation){
            case 0:
                downloadLayout.startAnimation(showAnimation);
                showAnimation.setAnimationListener(new ShowAnimationListener(this));
                break;
            case 1:
                downloadLayout.startAnimation(hideAnimation);
                hideAnimation.setAnimationListener(new HideAnimationListener(this));
                break;
        }
    }

    @Override
    public void onRetry(Context context) {
        super.onRetry(context);
        // Re-runs the request using the views of the rootView that was already inflated.
        initViews(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view recreation, so the layout is inflated and the article
        // requested only the first time. A recreated view reuses the loaded content.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.news_detail, null);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both animations are loaded once per fragment instance and shared by every call to
        // animateDownloadLayout.
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.float_view_in);
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.float_view_out);
        if (getArguments() != null) {
            this.articleId = getArguments().getInt("ID");
            this.title = getArguments().getString("title");
        }
    }


    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The same listener that handles download clicks also receives the share click; its
        // action_bar_share case shares the loaded article.
        getActionBar().setShareListener(this.clickListener);
        if (!TextUtils.isEmpty(title)) {
            getActionBar().setTitle(title);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.trackPageStart(this, R.string.news);
    }

    @Override
    public void onStop() {
        AnalyticsHelper.trackPageEnd(this, R.string.news);
        super.onStop();
    }
}
