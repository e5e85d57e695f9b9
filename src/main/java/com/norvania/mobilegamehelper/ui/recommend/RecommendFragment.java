/*
 * Builds the recommend page: a pull-to-refresh news list whose header is a banner that also hosts
 * a pager of recommended games. On first view creation it wires the views, then sends three
 * independent requests: banners, game tags and the first news page. Each request is answered by a
 * callback that writes into the package-private adapter fields. Pull-down and load-more go through
 * RefreshListener to loadArticles. The banner is started in onStart and stopped in onStop.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.norvania.mobilegamehelper.AnalyticsHelper;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.banner.Alignment;
import com.norvania.mobilegamehelper.banner.Banner;
import com.norvania.mobilegamehelper.banner.GridPagerAdapter;
import com.norvania.mobilegamehelper.banner.OnGameClickListener;
import com.norvania.mobilegamehelper.model.BannerInfo;
import com.norvania.mobilegamehelper.model.RecommendItem;
import com.norvania.mobilegamehelper.service.ServiceLocator;
import com.norvania.mobilegamehelper.service.api.CategoryApi;
import com.norvania.mobilegamehelper.service.api.GameListApi;
import com.norvania.mobilegamehelper.service.api.ReviewApi;
import com.norvania.mobilegamehelper.ui.BaseFragment;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.xlistview.XListListener;
import com.norvania.mobilegamehelper.xlistview.XListView;

/**
 * 推荐页面
 * 
 */
public class RecommendFragment extends BaseFragment implements OnGameClickListener, BannerClickListener {
    /**
     * These package-private fields are used by the callbacks and listeners in this package, so
     * initViews must set them before any request is sent.
     */
    XListView listView;
    ArticleListAdapter adapter;
    GridPagerAdapter gamePagerAdapter;
    BannerAdapter bannerAdapter;
    private View rootView;
    private Banner banner;
    private AdapterView.OnItemClickListener itemClickListener = new RecommendItemClickListener(this);

    /**
     * The banner height comes from R.dimen.banner_height. AbsListView.LayoutParams is used because
     * the banner is added as a list header.
     */
    private Banner createBanner() {
        Banner banner = new Banner(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.banner_height));
        banner.setLayoutParams(params);
        banner.layoutIndicator(Alignment.RIGHT, 30, 0);
        return banner;
    }


    /**
     * Game pager data comes from CategoryApi.loadRecommends through GameTagCallback.
     */
    private void loadGameTags() {
        ServiceLocator.getInstance().get(CategoryApi.class).loadRecommends(getActivity(), new GameTagCallback(this));
    }

    /**
     * Banner items come from GameListApi.loadBanners through BannerCallback.
     */
    private void loadBanners() {
        ServiceLocator.getInstance().get(GameListApi.class).loadBanners(getActivity(), new BannerCallback(this));
    }

    private XListListener createRefreshListener() {
        return new RefreshListener(this);
    }

    /**
     * Shared by the first load, pull-to-refresh, load-more and retry. Pages hold 10 items,
     * matching the size check in ArticleListCallback that enables load-more.
     */
    void loadArticles(Context context, boolean refresh) {
        // The full-page loading view appears only when no news is shown; later loads rely on the
        // list's own indicators.
        if (adapter.getCount() == 0) {
            showLoadingPage(R.id.layout_listview);
        }
        // A refresh starts at 0; load-more starts at the current count, so after two pages of 10
        // the next request starts at 20.
        int startPosition = refresh ? 0 : adapter.getCount();
        ServiceLocator.getInstance().get(ReviewApi.class).loadReviews(context, startPosition, 10,
                new ArticleListCallback(this,refresh));
    }

    private void initViews(View rootView) {
        listView = rootView.findViewById(R.id.listView);
        listView.setOnItemClickListener(this.itemClickListener);
        listView.setXListViewListener(createRefreshListener()); // refresh
        listView.setPullEnable(true);
        banner = createBanner();
        bannerAdapter = new BannerAdapter(this);
        banner.setAdapter(bannerAdapter);
        // Because the banner is a list header, RecommendItemClickListener subtracts the header
        // count from clicked positions.
        listView.addHeaderView(banner);
        adapter = new ArticleListAdapter(getActivity());
        listView.setAdapter(adapter);
        // The game pager is handed to the banner, and this fragment receives its game clicks
        // through onGameClick.
        gamePagerAdapter = new GridPagerAdapter(getActivity(), this);
        banner.setGamePagerAdapter(gamePagerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the three requests run only on first
        // creation and a returning page keeps its loaded data.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.recommend_layout, null);
            initViews(rootView);
            loadBanners();
            loadGameTags();
            loadArticles(rootView.getContext(), true);
        }
        return rootView;
    }


    /**
     * 从第一页重新加载资讯列表
     *
     * @param context
     *          上下文
     */
    @Override
    public void onRetry(Context context){
        // Only the news list is reloaded; banners and game tags are not requested again.
        loadArticles(context,true);
    }

    @Override
    public void onBannerClick(BannerInfo item) {
        if(item!=null){
            Bundle bundle=new Bundle();
            // The banner's id is passed as the article id, so tapping a banner opens that
            // article's detail.
            bundle.putInt("ID",item.id);
            addFragment(new ArticleDetailFragment(),bundle);
        }
    }

    @Override
    public void onGameClick(RecommendItem item) {
        if (item != null) {
            Bundle bundle = new Bundle();
            // The game zone opens at index 1 with the tapped game's name and id.
            bundle.putInt("index", 1);
            bundle.putString("name",item.name);
            bundle.putInt("ID", item.id);
            addFragment(new GameZoneFragment(), bundle, GameZoneFragment.class.getName(),
                    GameZoneFragment.class.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers a fragment whose view was never created.
        if (this.banner != null) {
            this.banner.start();
        }
        AnalyticsHelper.trackPageStart(this, R.string.recommend);
    }

    @Override
    public void onStop() {
        if (this.banner != null) {
            this.banner.stop();
        }
        AnalyticsHelper.trackPageEnd(this, R.string.recommend);
        super.onStop();
    }
}
