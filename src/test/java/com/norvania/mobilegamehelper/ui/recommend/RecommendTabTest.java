/*
 * Tests the recommend tab and the article detail through the running main activity and its server.
 * The tab shows rotating banners, a pager of game pages two games wide, and an article list with a
 * pull header and a load-more footer. The tests check what is shown, what each tap opens, error
 * and retry pages, paging, and the article's share and download bar. Helpers find fragments still
 * on screen and ViewPager pages by their left edge. They also drive the paused looper by time,
 * synthesize touches, and force scrolling. Graphics are native so that drawing really paints
 * pixels.
 */
package com.norvania.mobilegamehelper.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.norvania.mobilegamehelper.MainActivity;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.banner.Banner;
import com.norvania.mobilegamehelper.model.BannerInfo;
import com.norvania.mobilegamehelper.model.NewsDetail;
import com.norvania.mobilegamehelper.ui.MainFragment;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.views.LoadingPage;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The recommend tab and the article detail, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendTabTest extends TestSupport {

    @Test
    public void recommendTabShowsBannersGamesArticlesAndOpensThem() throws Exception {
        // Starts the app and waits for articles, banners and the first game page before any
        // assertion.
        RecommendFragment tab = startOnRecommendTab();
        View indicatorLayout = main.findViewById(R.id.indicator_layout);
        TextView bannerTitle = indicatorLayout.findViewById(R.id.tv_title);
        assertEquals("《星海远征》资讯第1期", bannerTitle.getText().toString());
        // Counts pixels with non-zero alpha; with native graphics this proves the indicator dots
        // were painted, not just laid out.
        assertTrue("the dots are drawn", drawnPixels(indicatorLayout.findViewById(R.id.indicator)) > 0);
        ViewPager banners = main.findViewById(R.id.pager_adbanner);
        // Moving the clock 4100 ms should turn the banner exactly once, as the next assertion
        // expects.
        idle(4100);
        assertEquals(1, banners.getCurrentItem());
        assertEquals("《剑影远征》资讯第2期", bannerTitle.getText().toString());
        // A touch that ends cancelled, as when a parent takes it over, leaves the rotation going.
        long t = SystemClock.uptimeMillis();
        // Down then cancel, with no up: the rotation must keep going and reach page 2 after
        // another 4100 ms.
        banners.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banners.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        idle(4100);
        assertEquals(2, banners.getCurrentItem());

        ViewPager games = main.findViewById(R.id.zone_pager);
        // Each game page holds two recommended games, so page 0 shows the first two.
        assertEquals(Arrays.asList("星海远征", "雷霆远征"), gameNames(games, 0));
        // The pager only lays out pages near the current one, so moving to page 2 is needed before
        // its grid exists; the idle lets the scroll finish.
        games.setCurrentItem(2);
        idle(1000);
        assertEquals(Arrays.asList("龙城传说", "苍穹传说"), gameNames(games, 2));

        // The first load brings ten articles, and item 9 is the tenth.
        assertEquals(10, tab.adapter.getCount());
        assertEquals("《幻月传说》资讯第10期", tab.adapter.getItem(9).title);
        // Row 2 is the third article once header rows are skipped by `tapArticle`.
        assertEquals("《雷霆远征》资讯第3期", openArticle(tab, 2).getText().toString());
        main.getSupportFragmentManager().popBackStackImmediate();
        String shownBanner = bannerTitle.getText().toString();
        // Taps the banner page now shown, found by its left edge; the detail must show that
        // banner's title.
        clickCurrentPage(banners);
        assertEquals(shownBanner, shownDetailTitle().getText().toString());
        main.getSupportFragmentManager().popBackStackImmediate();

        // Taps the left cell of the first game on page 2. The zone gets that game's name and its
        // id, 9, as arguments.
        pageGrid(games, 2).getChildAt(0).findViewById(R.id.layout_left).performClick();
        GameZoneFragment zone = added(GameZoneFragment.class);
        assertEquals("龙城传说", zone.getArguments().getString("name"));
        assertEquals(9, zone.getArguments().getInt("ID"));
        TestSupport.runUntil(() -> TestSupport.shownTexts(zone.getView()).contains("龙城传说"));
    }

    /** Three recommended games fill the game pages two, one and none; only the empty page shows no_data. */
    @Test
    public void fewGamesFillThePagesInTurnAndOnlyAnEmptyOneSaysSo() throws Exception {
        // The regex replaces the first `"recommend": [...]` array, up to its first `]`, with three
        // ids. That gives page 0 two games, page 1 one and page 2 none.
        server = TestSupport.startServer(json -> json.replaceFirst("\"recommend\": \\[[^\\]]*]", "\"recommend\": [1, 3, 5]"));
        main = TestSupport.startApp();
        ViewPager games = main.findViewById(R.id.zone_pager);
        TestSupport.runUntil(() -> gamePage(games, 0) != null);
        assertEquals(Arrays.asList("星海远征", "雷霆远征"), gameNames(games, 0));
        assertFalse(TestSupport.shownTexts(gamePage(games, 0)).contains(main.getString(R.string.no_data)));
        // Moving to page 2 lays out pages 1 and 2 so both can be read.
        games.setCurrentItem(2);
        idle(1000);
        assertEquals(Arrays.asList("方块远征"), gameNames(games, 1));
        // The empty page's only shown text is `no_data`; page 0 above must not show it.
        assertEquals(Arrays.asList(main.getString(R.string.no_data)), TestSupport.shownTexts(pageAt(games, 2)));
    }

    /** A banner given its items at once, or changed away from the first page, titles the shown item. */
    @Test
    public void bannerTitlesTheShownItemWhenGivenOrChangedItems() {
        Banner banner = new Banner(RuntimeEnvironment.getApplication());
        // No context is given, because the adapter here only supplies titles.
        BannerAdapter adapter = new BannerAdapter(null);
        List<BannerInfo> items = new ArrayList<>();
        for (String desc : new String[] {"一", "二", "三"}) {
            BannerInfo item = new BannerInfo();
            item.desc = desc;
            items.add(item);
        }
        // Items are set before the adapter is attached, so the title must already be there once
        // `setAdapter` runs.
        adapter.setItems(items);
        banner.setAdapter(adapter);
        TextView title = banner.findViewById(R.id.tv_title);
        assertEquals("一", title.getText().toString());
        ((ViewPager) banner.findViewById(R.id.pager_adbanner)).setCurrentItem(4, false);
        adapter.setItems(items);
        assertEquals("二", title.getText().toString());
    }

    @Test
    public void articleDetailShowsTheArticleOpensItsGameAndShares() throws Exception {
        RecommendFragment tab = startOnRecommendTab();
        TextView title = openArticle(tab, 0);
        View page = title.getRootView();
        assertEquals("《星海远征》资讯第1期", title.getText().toString());
        // Formats the same instant with the default time zone and the pattern the page is expected
        // to use, so the test holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1458000000000L)),
                ((TextView) page.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("来源:游戏助手", ((TextView) page.findViewById(R.id.tvAuthor)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.article_container))
                .getLastLoadDataWithBaseURL().data.contains("星海远征最新动态"));
        View bar = page.findViewById(R.id.download_layout);
        // The first two shown texts of the bar are the game's name and size.
        assertEquals(Arrays.asList("星海远征", "12.0MB"), TestSupport.shownTexts(bar).subList(0, 2));

        page.findViewById(R.id.action_bar_share).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser wrapping an `ACTION_SEND` whose text is `share_formate` filled
        // with the title and the article's share url.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_formate, "《星海远征》资讯第1期", "http://www.games.example/article/1.html"),
                send.getStringExtra(Intent.EXTRA_TEXT));

        bar.performClick();
        GameZoneFragment zone = added(GameZoneFragment.class);
        assertEquals("星海远征", zone.getArguments().getString("name"));
        // From an article the zone gets the game's name and an ID argument of -1.
        assertEquals(-1, zone.getArguments().getInt("ID"));
        TestSupport.runUntil(() -> TestSupport.shownTexts(zone.getView()).contains("北辰游戏 | 12.0MB"));
    }

    /** An error answer shows its message on the article's loading page; a tap there loads the article again. */
    @Test
    public void failedArticleShowsTheErrorAndATapLoadsAgain() throws Exception {
        RecommendFragment tab = startOnRecommendTab();
        server.stop();
        // The regex deletes the data line of article 1, from `{"id":1,"title"` to its line end, so
        // opening that article is answered with an error.
        server = TestSupport.startServer(json -> json.replaceFirst("\\{\"id\":1,\"title\".*\n", ""));
        tapArticle(tab, 0);
        LoadingPage loadingPage = loadingPage(added(ArticleDetailFragment.class).getView());
        TestSupport.runUntil(() -> TestSupport.shownTexts(loadingPage).equals(Arrays.asList("暂无数据。")));

        server.stop();
        server = TestSupport.startServer();
        ((ViewGroup) loadingPage).getChildAt(1).performClick();
        assertEquals("《星海远征》资讯第1期", shownDetailTitle().getText().toString());
    }

    /** Pull-refresh replaces from the first page; load-more appends after the rows held and a short page turns it off. */
    @Test
    public void refreshReplacesLoadMoreAppendsUntilAShortPage() throws Exception {
        RecommendFragment tab = startOnRecommendTab();
        View footer = footer(tab);
        // Child 0 of the list is the pull header, which has zero height while closed.
        assertEquals("the pull header rests closed", 0, tab.listView.getChildAt(0).getHeight());
        assertEquals(Arrays.asList("点击加载更多"), TestSupport.shownTexts(footer));
        footer.performClick();
        // Ten rows held plus the second page's two gives 12. Two is fewer than a full page of ten,
        // so the footer hides its text.
        TestSupport.runUntil(() -> tab.adapter.getCount() == 12);
        assertEquals("《星海远征》资讯第1期", tab.adapter.getItem(0).title);
        assertEquals("《苍穹传说》资讯第11期", tab.adapter.getItem(10).title);
        assertTrue("a short page hides load-more", TestSupport.shownTexts(footer).isEmpty());
        footer.performClick();
        // A tap on the hidden footer loads nothing: after a second the count is still 12.
        idle(1000);
        assertEquals(12, tab.adapter.getCount());

        // A 200 px drag opens the header into refreshing. The refresh replaces the list with the
        // first ten rows, and the footer shows load-more again.
        pull(tab.listView, 200);
        assertTrue(TestSupport.shownTexts(tab.listView).contains("正在刷新..."));
        TestSupport.runUntil(() -> tab.adapter.getCount() == 10);
        idle(100);
        assertEquals("《星海远征》资讯第1期", tab.adapter.getItem(0).title);
        assertFalse("the header closes", TestSupport.shownTexts(tab.listView).contains("正在刷新..."));
        assertEquals(Arrays.asList("点击加载更多"), TestSupport.shownTexts(footer));
        pull(tab.listView, 60);
        idle(1000);
        // A 60 px drag is too short to refresh, so after the header settles it is closed again.
        assertEquals("a short pull does not refresh", 0, tab.listView.getChildAt(0).getHeight());
    }

    /**
     * With the server stopped, a freshly started app, which holds its session from the first start,
     * shows the network error on the list's loading page; a tap on it loads again.
     */
    @Test
    public void failedLoadShowsTheErrorAndATapRetries() throws Exception {
        startOnRecommendTab();
        server.stop();
        // A second app started while the server is down shows "网络错误" on the list's loading page.
        main = TestSupport.startApp();
        RecommendFragment tab = recommendTab();
        LoadingPage loadingPage = loadingPage(tab.getView());
        TestSupport.runUntil(() -> TestSupport.shownTexts(loadingPage).size() == 1);
        assertEquals("网络错误", TestSupport.shownTexts(loadingPage).get(0));

        server = TestSupport.startServer();
        ((ViewGroup) loadingPage).getChildAt(1).performClick();
        assertTrue(TestSupport.shownTexts(loadingPage).isEmpty());
        TestSupport.runUntil(() -> tab.adapter.getCount() == 10);
        // After a successful reload the loading page has been taken off the view tree.
        assertEquals(null, loadingPage.getParent());
    }

    /**
     * The bar needs a download url, an icon url and a size; while it applies, scrolling down hides
     * it and scrolling up brings it back. Without it scrolling leaves it hidden.
     */
    @Test
    public void downloadBarNeedsUrlIconAndSizeAndSlidesWithScrolling() throws Exception {
        RecommendFragment tab = startOnRecommendTab();
        View page = openArticle(tab, 0).getRootView();
        ArticleDetailFragment detail = added(ArticleDetailFragment.class);
        View bar = page.findViewById(R.id.download_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Scrolling down to 300 hides the bar; scrolling back up to 100 shows it again.
        scroll(detail.scrollView, 300);
        assertEquals(View.GONE, bar.getVisibility());
        scroll(detail.scrollView, 100);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // A callback built on the detail's own views lets the test feed it articles directly and
        // watch the bar.
        ArticleCallback callback = new ArticleCallback(detail, (TextView) page.findViewById(R.id.tvTitle),
                (TextView) page.findViewById(R.id.tvTime), (TextView) page.findViewById(R.id.tvAuthor),
                page.findViewById(R.id.article_container), page.findViewById(R.id.iv_game),
                (TextView) page.findViewById(R.id.tv_name), (TextView) page.findViewById(R.id.tv_size));
        NewsDetail full = detail.article;
        // Each round first feeds the full article, so the bar is visible. It then feeds a copy
        // missing one field: round 0 a null download url, round 1 an empty icon url, round 2 a
        // null size. Any one missing must hide the bar.
        for (int missing = 0; missing < 3; missing++) {
            callback.onSuccess(full, null);
            assertEquals(View.VISIBLE, bar.getVisibility());
            NewsDetail partial = copy(full);
            partial.downloadUrl = missing == 0 ? null : full.downloadUrl;
            partial.iconUrl = missing == 1 ? "" : full.iconUrl;
            partial.size = missing == 2 ? null : full.size;
            callback.onSuccess(partial, null);
            assertEquals("missing " + missing, View.GONE, bar.getVisibility());
        }

        main.getSupportFragmentManager().popBackStackImmediate();
        // The second article gives no download bar; scrolling down and back up must not bring it
        // in.
        View plain = openArticle(tab, 1).getRootView();
        View plainBar = plain.findViewById(R.id.download_layout);
        assertEquals(View.GONE, plainBar.getVisibility());
        scroll((added(ArticleDetailFragment.class)).scrollView, 300);
        scroll((added(ArticleDetailFragment.class)).scrollView, 100);
        assertEquals(View.GONE, plainBar.getVisibility());
    }

    private RecommendFragment startOnRecommendTab() throws Exception {
        start();
        RecommendFragment tab = recommendTab();
        // Ten articles, three banners and a filled first game page mark the tab as fully loaded.
        TestSupport.runUntil(() -> tab.adapter.getCount() == 10 && tab.bannerAdapter.size() == 3
                && gamePage(main.findViewById(R.id.zone_pager), 0) != null);
        // A further 100 ms lets layout and any short posted work settle before the test reads
        // views.
        idle(100);
        return tab;
    }

    private RecommendFragment recommendTab() {
        // The main page is found by its tag; its current tab is the recommend tab at start.
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("fragment-tag-main");
        return (RecommendFragment) mainFragment.getCurrentTabFragment();
    }

    /** Taps the article row and waits for the detail's title. */
    private TextView openArticle(RecommendFragment tab, int row) {
        tapArticle(tab, row);
        return shownDetailTitle();
    }

    private void tapArticle(RecommendFragment tab, int row) {
        // List positions count the header views, so row 0 is at the header count, not at 0.
        int position = row + tab.listView.getHeaderViewsCount();
        // A fresh row view is built for the click, since `performItemClick` only needs a view, the
        // position and an id.
        tab.listView.performItemClick(tab.listView.getAdapter().getView(position, null, tab.listView), position, 0);
    }

    private TextView shownDetailTitle() {
        // The detail loads asynchronously; it waits until the fragment is on screen and its title
        // has been filled.
        TestSupport.runUntil(() -> added(ArticleDetailFragment.class) != null && detailTitle().length() > 0);
        idle(100);
        return detailTitle();
    }

    private TextView detailTitle() {
        return added(ArticleDetailFragment.class).getView().findViewById(R.id.tvTitle);
    }

    /** The fragment of the class that is on screen, or null. */
    private <T extends Fragment> T added(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A popped fragment can still be in the manager's list, so removing ones are skipped.
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due, so delayed posts such as the banner rotation fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickCurrentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Child order is not page order. The current page is the child whose left edge is the
            // current item times the pager width, e.g. item 2 on a 480 px pager sits at 960.
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no current page");
    }

    /** The page of the pager laid out at the index, or null. */
    private static ViewGroup pageAt(ViewPager pager, int index) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == index * pager.getWidth()) {
                return (ViewGroup) child;
            }
        }
        return null;
    }

    /** The page at the index once its grid shows games, or null. */
    private static ViewGroup gamePage(ViewPager pager, int index) {
        ViewGroup page = pageAt(pager, index);
        // Null until the page is laid out and its grid holds at least one game, which is why
        // `runUntil` can poll on it.
        return page != null && pageGridOf(page).getChildCount() > 0 ? page : null;
    }

    private static GridView pageGridOf(View page) {
        return page.findViewById(R.id.viewpager_item_gridview);
    }

    private static GridView pageGrid(ViewPager pager, int index) {
        return pageGridOf(gamePage(pager, index));
    }

    private static List<String> gameNames(ViewPager pager, int index) {
        GridView grid = pageGrid(pager, index);
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_left_name)).getText().toString();
        }
        return Arrays.asList(names);
    }

    private static int drawnPixels(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int drawn = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // The top 8 bits of an ARGB pixel are alpha; non-zero means something was painted
                // there.
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    drawn++;
                }
            }
        }
        return drawn;
    }

    private static View footer(RecommendFragment tab) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) tab.listView.getAdapter();
        // The last adapter position is taken as the footer, the load-more view.
        return adapter.getView(adapter.getCount() - 1, null, tab.listView);
    }

    /** A finger drags the list down by the distance and lets go. */
    private static void pull(View list, int distance) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts low enough that the end point, `y + distance`, is 10 px above the bottom. For
        // example, a height of 800 with a distance of 200 gives a start of 590 and an end of 790.
        float y = list.getHeight() - distance - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of a tenth of the distance each, 10 ms apart, followed by the up at 120
            // ms.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + distance * step / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    /** Scrolls to y over content made tall enough to scroll, and lets the bar's slide run out. */
    private static void scroll(android.widget.ScrollView scrollView, int y) {
        View content = scrollView.getChildAt(0);
        // Content three screens tall can be scrolled. Measuring and laying it out at once means
        // `scrollTo` is not clamped to the old, shorter height.
        content.setMinimumHeight(scrollView.getHeight() * 3);
        content.measure(View.MeasureSpec.makeMeasureSpec(scrollView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        scrollView.scrollTo(0, y);
        // A second of clock time lets the bar's slide animation run out before its visibility is
        // checked.
        idle(1000);
    }

    private static LoadingPage loadingPage(View view) {
        // Depth-first search for the first loading page inside the view; null when there is none.
        if (view instanceof LoadingPage) {
            return (LoadingPage) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                LoadingPage page = loadingPage(((ViewGroup) view).getChildAt(i));
                if (page != null) {
                    return page;
                }
            }
        }
        return null;
    }

    /**
     * A separate object, so the partial articles can change fields without touching
     * `detail.article`, which the next round feeds again.
     */
    private static NewsDetail copy(NewsDetail from) {
        NewsDetail to = new NewsDetail();
        to.id = from.id;
        to.title = from.title;
        to.publishTime = from.publishTime;
        to.content = from.content;
        to.author = from.author;
        to.name = from.name;
        to.iconUrl = from.iconUrl;
        to.size = from.size;
        to.downloadUrl = from.downloadUrl;
        return to;
    }
}
