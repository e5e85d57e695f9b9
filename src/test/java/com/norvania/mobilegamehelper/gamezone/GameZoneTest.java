package com.norvania.mobilegamehelper.gamezone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.ui.MainFragment;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.ui.gamezone.ScreenshotsFragment;
import com.norvania.mobilegamehelper.ui.recommend.ArticleDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game zone, against the tests' own data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameZoneTest extends TestSupport {

    private static final String SHOTS = "http://img.games.example/shot_";

    /** A feature-list row opens the zone by id on its info tab, with all three tabs filled. */
    @Test
    public void featureRowOpensTheZone() throws Exception {
        start();
        View root = main.getWindow().getDecorView();
        tap(root, main.getString(R.string.type_main));
        tap(root, main.getString(R.string.tab_feature));
        ListView features = main.findViewById(R.id.feature_listView);
        TestSupport.runUntil(() -> features.getCount() > 3);
        features.performItemClick(null, 1, 0);
        View zone = zoneView("星海远征");
        assertEquals(Arrays.asList("星海远征", "北辰游戏 | 12.0MB", "下载:1000次"),
                TestSupport.shownTexts(zone).subList(1, 4));
        assertEquals(3.5f, ((RatingBar) zone.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertEquals(1, shownTab(zone));
        assertEquals("角色扮演手游，画面精美。", text(zone, R.id.tv_desc));
        assertEquals(Arrays.asList("剑影远征", "雷霆远征", "神兵远征"), TestSupport.shownTexts(zone.findViewById(R.id.similar_game_grid)));
        assertEquals("<p>星海远征 新服「双线1服」今日10:00开启，欢迎加入。</p>", newServicePage(zone));
        assertEquals(Arrays.asList("星海远征攻略：第1篇", "星海远征攻略：第2篇", "星海远征攻略：第3篇"), raiders(zone));

        zone.findViewById(R.id.download_layout).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://www.games.example/apk/1.apk", download.getDataString());

        ListView list = zone.findViewById(R.id.list_raiders);
        list.performItemClick(null, 2, 0);
        ArticleDetailFragment article = (ArticleDetailFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        TestSupport.runUntil(() -> "星海远征攻略：第2篇".equals(text(article.getView(), R.id.tvTitle)));
        assertTrue(TestSupport.shownTexts(article.getView()).contains(main.getString(R.string.game_raiders)));
    }

    /**
     * An article's download bar opens the zone by name (1027; its id is -1), a looked-up game by
     * id on the tab its caller asks for.
     */
    @Test
    public void opensByNameOrByIdOnTheAskedTab() throws Exception {
        start();
        ListView articles = main.findViewById(R.id.listView);
        TestSupport.runUntil(() -> articles.getCount() > 10);
        articles.performItemClick(null, articles.getHeaderViewsCount(), 0);
        ArticleDetailFragment article = (ArticleDetailFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        View bar = article.getView().findViewById(R.id.download_layout);
        TestSupport.runUntil(() -> bar.getVisibility() == View.VISIBLE);
        bar.performClick();
        View zone = zoneView("星海远征");
        assertEquals("北辰游戏 | 12.0MB", text(zone, R.id.txt_game_info));
        assertEquals(1, shownTab(zone));
        TestSupport.runUntil(() -> "角色扮演手游，画面精美。".equals(text(zone, R.id.tv_desc)));
        TestSupport.runUntil(() -> raiders(zone).size() == 3);

        main.getSupportFragmentManager().popBackStack();
        openZone("雷霆远征", 3, 0);
        View other = zoneView("雷霆远征");
        assertEquals(0, shownTab(other));
        assertEquals("<p>雷霆远征 新服「双线3服」今日10:00开启，欢迎加入。</p>", newServicePage(other));
    }

    /** A tap on a similar game reloads the header and all three tabs for that game. */
    @Test
    public void similarGameReloadsTheWholeZone() throws Exception {
        start();
        openZone("星海远征", 1, 1);
        View zone = zoneView("星海远征");
        GridView grid = zone.findViewById(R.id.similar_game_grid);
        TestSupport.runUntil(() -> grid.getCount() == 3 && raiders(zone).size() == 3);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        zoneView("剑影远征");
        assertEquals("云端互动 | 19.3MB", text(zone, R.id.txt_game_info));
        assertEquals("下载:8919次", text(zone, R.id.txt_num_down));
        assertEquals(4.0f, ((RatingBar) zone.findViewById(R.id.ratingbar)).getRating(), 0f);
        TestSupport.runUntil(() -> TestSupport.shownTexts(grid).equals(Arrays.asList("雷霆远征", "神兵远征", "方块远征")));
        assertEquals(Arrays.asList(SHOTS + "navy.png", SHOTS + "olive.png"), openViewer(zone, 0));
        main.getSupportFragmentManager().popBackStack();
        TestSupport.runUntil(() -> "<p>剑影远征 新服「双线2服」今日10:00开启，欢迎加入。</p>".equals(newServicePage(zone)));
        TestSupport.runUntil(() -> raiders(zone).equals(Arrays.asList("剑影远征攻略：第1篇", "剑影远征攻略：第2篇", "剑影远征攻略：第3篇")));
        zone.findViewById(R.id.download_layout).performClick();
        assertEquals("http://www.games.example/apk/2.apk", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * imgurls splits at commas into trimmed urls: one pager page and one dot each; the dots follow
     * the page; a tap opens the viewer on that screenshot, whose dots follow too; a tap closes it.
     */
    @Test
    public void screenshotsPagerAndViewer() throws Exception {
        start();
        openZone("星海远征", 1, 1);
        View zone = zoneView("星海远征");
        ViewPager pager = zone.findViewById(R.id.pager_screenshots);
        View dots = zone.findViewById(R.id.screenshots_indicator);
        TestSupport.runUntil(() -> pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(2, 0), dots(dots));
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList(2, 1), dots(dots));

        assertEquals(Arrays.asList(SHOTS + "gray.png", SHOTS + "navy.png"), openViewer(zone, 1));
        View viewer = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ViewPager big = viewer.findViewById(R.id.image_detail_pager);
        assertEquals(1, big.getCurrentItem());
        assertEquals(Arrays.asList(2, 1), dots(viewer.findViewById(R.id.indicator)));
        big.setCurrentItem(0);
        assertEquals(Arrays.asList(2, 0), dots(viewer.findViewById(R.id.indicator)));
        big.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ScreenshotsFragment);
        assertTrue(zone.isShown());
    }

    /**
     * Raiders come in pages of 20: a full page offers load-more, which appends the next page; a
     * short page offers no more; a pull refreshes from the start, replacing the rows.
     */
    @Test
    public void raidersPaging() throws Exception {
        start();
        openZone("龙城传说", 9, 2);
        View zone = zoneView("龙城传说");
        ListView list = zone.findViewById(R.id.list_raiders);
        TestSupport.runUntil(() -> raiders(zone).size() == 20);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((View) find(list, "点击加载更多").getParent().getParent()).performClick();
        TestSupport.runUntil(() -> raiders(zone).size() == 25);
        assertEquals("龙城传说攻略：第21篇", raiders(zone).get(20));
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestSupport.shownTexts(list).contains("点击加载更多"));

        pull(list);
        TestSupport.runUntil(() -> raiders(zone).size() == 20);
        assertEquals("龙城传说攻略：第20篇", raiders(zone).get(19));

        openZone("星海远征", 1, 2);
        View other = zoneView("星海远征");
        TestSupport.runUntil(() -> raiders(other).size() == 3);
        assertFalse(TestSupport.shownTexts(other.findViewById(R.id.list_raiders)).contains("点击加载更多"));
    }

    /** A failed load shows the error text on the loading page; a tap there loads the zone again. */
    @Test
    public void failedLoadShowsTheErrorAndATapLoadsAgain() throws Exception {
        start();
        ListView articles = main.findViewById(R.id.listView);
        TestSupport.runUntil(() -> articles.getCount() > 10);
        server.stop();
        server = null;
        openZone("星海远征", 1, 1);
        GameZoneFragment fragment = (GameZoneFragment) main.getSupportFragmentManager()
                .findFragmentByTag(GameZoneFragment.class.getName());
        View zone = fragment.getView();
        TestSupport.runUntil(() -> TestSupport.shownTexts(zone).contains("网络错误"));
        server = TestSupport.startServer();
        tap(zone, "网络错误");
        zoneView("星海远征");
        TestSupport.runUntil(() -> "角色扮演手游，画面精美。".equals(text(zone, R.id.tv_desc)) && raiders(zone).size() == 3);
        TestSupport.runUntil(() -> newServicePage(zone) != null);
    }

    /** As the app's listeners call it. */
    private void openZone(String name, int id, int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putString("name", name);
        args.putInt("ID", id);
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("fragment-tag-main");
        mainFragment.addFragment(new GameZoneFragment(), args, GameZoneFragment.class.getName(), GameZoneFragment.class.getName());
    }

    /** The zone's view once its header shows the game. */
    private View zoneView(String name) {
        View zone = main.getSupportFragmentManager().findFragmentByTag(GameZoneFragment.class.getName()).getView();
        TestSupport.runUntil(() -> name.equals(text(zone, R.id.txt_game_name)) && zone.findViewById(R.id.game_icon).isShown());
        return zone;
    }

    /** The selected label of the zone's tab strip, which the pager shows. */
    private static int shownTab(View zone) {
        ViewPager tabs = zone.findViewById(R.id.zone_tabgroup);
        String[] labels = zone.getResources().getStringArray(R.array.zone_tabs);
        assertTrue(find(tabs, labels[tabs.getCurrentItem()]).isSelected());
        return tabs.getCurrentItem();
    }

    /** Taps the pager's shown screenshot and returns the viewer's urls. */
    private List<String> openViewer(View zone, int page) {
        ViewPager pager = zone.findViewById(R.id.pager_screenshots);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                child.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        View viewer = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ViewPager big = viewer.findViewById(R.id.image_detail_pager);
        assertEquals(page, big.getCurrentItem());
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < big.getChildCount(); i++) {
            pages.add(big.getChildAt(i));
        }
        pages.sort((a, b) -> a.getLeft() - b.getLeft());
        List<String> urls = new ArrayList<>();
        pages.forEach(p -> urls.add((String) p.getTag()));
        return urls;
    }

    /** The indicator as drawn: how many dots and which one shows dot_press. */
    private static List<Integer> dots(View indicator) {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap press = BitmapFactory.decodeResource(indicator.getResources(), R.drawable.dot_press);
        Bitmap normal = BitmapFactory.decodeResource(indicator.getResources(), R.drawable.dot_normal);
        int on = press.getPixel(press.getWidth() / 2, press.getHeight() / 2);
        int off = normal.getPixel(normal.getWidth() / 2, normal.getHeight() / 2);
        Bitmap shot = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(shot));
        int count = 0;
        int selected = -1;
        int last = 0;
        for (int x = 0; x < shot.getWidth(); x++) {
            int pixel = shot.getPixel(x, indicator.getPaddingTop() + press.getHeight() / 2);
            if ((pixel == on || pixel == off) && pixel != last) {
                if (pixel == on) {
                    selected = count;
                }
                count++;
            }
            last = pixel;
        }
        return Arrays.asList(count, selected);
    }

    private static String newServicePage(View zone) {
        WebView web = zone.findViewById(R.id.web_new_service);
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static List<String> raiders(View zone) {
        ListView list = zone.findViewById(R.id.list_raiders);
        List<String> titles = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return titles;
    }

    /** A finger pulls the list down well past its refresh header and lets go. */
    private static void pull(ListView list) {
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 460, 0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the text that is drawn last, on top of the others. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        View found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = find(((ViewGroup) view).getChildAt(i), text);
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
