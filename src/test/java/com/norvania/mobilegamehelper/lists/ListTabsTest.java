/*
 * Drives the app's browse, can-play and beta tabs under Robolectric. Each test taps a label or row
 * found by its visible text, lets the main looper run, and reads back what the lists show as plain
 * strings. The helpers form one path: find and text locate a visible TextView by exact text, tap
 * clicks it and idles the looper, rows flattens a ListView's laid-out children into header, name
 * or rank-name strings, and assertZoneOpened checks the game zone a row opens. Tests share the
 * inherited main activity and server fields; a test that stops the server starts a new one before
 * going on.
 */
package com.norvania.mobilegamehelper.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The browse, can-play and beta tabs with the tests' own data, then the rules
 * they rest on. A tall screen keeps every row of a page on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3200dp")
public class ListTabsTest extends TestSupport {
    /**
     * Exact text of the footer row that asks for the next page; its absence after a load tells
     * that paging has ended, and tapLoadMore climbs from it to the row that takes the tap.
     */
    private static final String LOAD_MORE = "点击加载更多";

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** Browse: the sub-tabs switch, the grid shows names and counts, a category and a game open. */
    @Test
    public void browseTabOpensCategoryAndGame() {
        tap(text(main.getWindow().getDecorView(), main.getString(R.string.type_main)));
        // The grid exists only once the tab's view is built, so the condition checks for null
        // first and then waits for both category cells, since asserting on a half-filled grid
        // would fail.
        TestSupport.runUntil(() -> main.findViewById(R.id.gv_category) != null
                && ((GridView) main.findViewById(R.id.gv_category)).getChildCount() == 2);
        GridView grid = main.findViewById(R.id.gv_category);
        // shownTexts gives each cell's name and then its count, which is why two cells yield four
        // strings.
        assertEquals(List.of("角色扮演", "共22款", "动作冒险", "共3款"), TestSupport.shownTexts(grid));

        ViewPager pager = main.findViewById(R.id.type_tabgroup);
        TextView features = text(pager, "专题");
        tap(features);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(features.isSelected());
        tap(text(pager, "类别"));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(features.isSelected());

        // Position 0 opens the first category; topPage then idles the looper and takes the last
        // child of the fragment container, which is the page just added.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        View page = topPage();
        ListView ranked = page.findViewById(R.id.feature_listView);
        // The first page holds 20 rows, and all of them are laid out only because the tall screen
        // from the class's Config keeps them on it.
        TestSupport.runUntil(() -> rows(ranked).size() == 20);
        assertEquals("角色扮演", TestSupport.shownTexts(page).get(0));
        assertEquals(List.of("1 海岛传说", "2 苍穹传说", "3 彩虹物语"), rows(ranked).subList(0, 3));

        tapListRow(ranked, "苍穹传说");
        // The ranked list opens the zone on its second tab, index 1, whereas the section lists
        // below open it on index 0.
        assertZoneOpened("苍穹传说", 1);
    }

    /** Can-play: day sections under month and day headers; a row looks its game up and opens its zone. */
    @Test
    public void canPlayTabShowsDaySectionsAndOpensGame() {
        ListView list = openSectionTab(R.string.can_play);
        // rows renders each header as its bracketed month and day, and the same game may sit under
        // two days, as the last row shows.
        assertEquals(List.of("[03月18日]", "星海远征", "魔域远征", "苍穹传说", "星海物语", "魔域物语", "苍穹战纪",
                "[03月17日]", "星海大师", "魔域大师", "未收录8号", "星海远征"), rows(list));
        tapSectionRow(list, "魔域远征");
        assertZoneOpened("魔域远征", 0);
    }

    /** Beta: month sections under year and month headers; a row opens its game's zone. */
    @Test
    public void betaTabShowsMonthSectionsAndOpensGame() {
        ListView list = openSectionTab(R.string.beta_main);
        assertEquals(List.of("[2016年03月]", "星海远征", "魔域远征", "苍穹传说", "星海物语", "魔域物语",
                "[2016年04月]", "苍穹战纪", "星海大师", "魔域大师", "未收录8号", "星海远征"), rows(list));
        tapSectionRow(list, "星海物语");
        assertZoneOpened("星海物语", 0);
    }

    /**
     * The ranked and feature lists page by 20 from the rows they hold: a short page ends load-more.
     * Ranks 1-3 have their own colours, later ranks are grey; a feature row past the first page
     * opens its own game.
     */
    @Test
    public void gameListsPageByTwentyWithRankColours() {
        tap(text(main.getWindow().getDecorView(), main.getString(R.string.type_main)));
        TestSupport.runUntil(() -> main.findViewById(R.id.gv_category) != null
                && ((GridView) main.findViewById(R.id.gv_category)).getChildCount() == 2);
        GridView grid = main.findViewById(R.id.gv_category);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        View page = topPage();
        ListView ranked = page.findViewById(R.id.feature_listView);
        TestSupport.runUntil(() -> rows(ranked).size() == 20);
        // Page 2 brings only two rows, fewer than 20, so the footer disappears afterwards, which
        // the assertNull checks.
        tapLoadMore(ranked);
        TestSupport.runUntil(() -> rows(ranked).size() == 22);
        assertNull(find(ranked, LOAD_MORE));
        assertEquals(List.of("21 疾风传说", "22 星海远征"), rows(ranked).subList(20, 22));
        // Expected colours indexed by rank minus one; Math.min(rank, 5) sends every rank from 5 up
        // to the last entry, so rank 21 gives index 4 and the same grey as rank 4.
        int[] colours = {Color.parseColor("#f1a58e"), Color.parseColor("#edd27a"), Color.parseColor("#6fbf95"),
            Color.parseColor("#707070"), Color.parseColor("#707070")};
        for (int rank : new int[] {1, 2, 3, 4, 21}) {
            TextView serial = text(ranked, String.valueOf(rank));
            assertEquals("rank " + rank, colours[Math.min(rank, 5) - 1], serial.getCurrentTextColor());
        }

        // Back returns to the browse tab, whose feature sub-tab holds a second list with the same
        // id.
        tap(page.findViewById(R.id.action_bar_back));
        tap(text(main.findViewById(R.id.type_tabgroup), "专题"));
        ListView features = main.findViewById(R.id.feature_listView);
        TestSupport.runUntil(() -> rows(features).size() == 20);
        tapLoadMore(features);
        // The feature list's page 2 adds five rows, again short, so load-more ends; the tapped
        // game is among rows 21 to 25, showing that a later-page row opens its own game.
        TestSupport.runUntil(() -> rows(features).size() == 25);
        assertNull(find(features, LOAD_MORE));
        tapListRow(features, "幻月战纪");
        assertZoneOpened("幻月战纪", 1);
    }

    /**
     * Load-more asks for page 2, whose first section continues the last one shown and merges into
     * it (can-play) or adds after it (beta's new month); page 3 is empty and adds nothing.
     */
    @Test
    public void loadMoreMergesContinuingSectionAndStopsAtEnd() {
        ListView canPlay = openSectionTab(R.string.can_play);
        tapLoadMore(canPlay);
        // Page 2 starts with the same day as the last header shown, so its two rows join that
        // section without a new header: 12 rows become 14.
        TestSupport.runUntil(() -> rows(canPlay).size() == 14);
        assertEquals(List.of("[03月17日]", "星海大师", "魔域大师", "未收录8号", "星海远征", "魔域远征", "苍穹传说"),
                rows(canPlay).subList(7, 14));
        tapLoadMore(canPlay);
        // Page 3 is empty, so the test waits for the footer to return and then checks that the
        // count has not grown.
        TestSupport.runUntil(() -> find(canPlay, LOAD_MORE) != null);
        assertEquals(14, rows(canPlay).size());

        ListView beta = openSectionTab(R.string.beta_main);
        tapLoadMore(beta);
        // Beta's page 2 adds one row to the April section, then a new May header with one row: 12
        // + 1 + 2 gives 15.
        TestSupport.runUntil(() -> rows(beta).size() == 15);
        assertEquals(List.of("[2016年04月]", "苍穹战纪", "星海大师", "魔域大师", "未收录8号", "星海远征", "魔域远征",
                "[2016年05月]", "苍穹传说"), rows(beta).subList(6, 15));
        tapLoadMore(beta);
        TestSupport.runUntil(() -> find(beta, LOAD_MORE) != null);
        assertEquals(15, rows(beta).size());
    }

    /**
     * A name the server does not know toasts game_not_store, closes the dialog and opens nothing;
     * a look-up that fails closes the dialog and toasts the error.
     */
    @Test
    public void unknownGameToastsNotStoredAndAFailedLookUpToastsTheError() throws Exception {
        // Both section tabs get the same checks; the toast and dialog shadows are reset on each
        // pass so that the latest toast and dialog belong to this pass.
        for (int tab : new int[] {R.string.can_play, R.string.beta_main}) {
            ListView list = openSectionTab(tab);
            ShadowToast.reset();
            ShadowDialog.reset();
            tapSectionRow(list, "未收录8号");
            TestSupport.runUntil(() -> ShadowToast.getLatestToast() != null);
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            assertEquals(main.getString(R.string.game_not_store), message.getText().toString());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(main.getSupportFragmentManager().findFragmentByTag(GameZoneFragment.class.getName()));

            // With the server stopped the look-up fails, so the closing of the dialog is the
            // signal to read the error toast; a new server is started for the next pass.
            server.stop();
            tapSectionRow(list, "魔域远征");
            TestSupport.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("网络错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
            server = TestSupport.startServer();
        }
    }

    /** With the session held, a failed first load shows the network error on the loading page; a tap on it loads again. */
    @Test
    public void failedLoadShowsErrorAndTapReloads() throws Exception {
        ListView articles = main.findViewById(R.id.listView);
        // The first tab's articles must be loaded, with more than 10 items, before the server
        // stops, so that only the can-play load fails.
        TestSupport.runUntil(() -> articles.getCount() > 10);
        server.stop();
        tap(text(main.getWindow().getDecorView(), main.getString(R.string.can_play)));
        TestSupport.runUntil(() -> find(main.getWindow().getDecorView(), "网络错误") != null);
        server = TestSupport.startServer();
        // Tapping the error text itself starts the reload; the server was started again just
        // before, so this load brings the 12 rows.
        tap(find(main.getWindow().getDecorView(), "网络错误"));
        ListView list = main.findViewById(R.id.pinnedlistview);
        TestSupport.runUntil(() -> rows(list).size() == 12);
        assertNull(find(main.getWindow().getDecorView(), "网络错误"));
    }

    /**
     * Taps the label and polls for the visible pinned list, since only the shown tab's list
     * counts; the one-element array carries the result out of the lambda, which can capture only
     * effectively final locals. Returns once the first page's 12 rows are laid out.
     */
    private ListView openSectionTab(int label) {
        tap(text(main.getWindow().getDecorView(), main.getString(label)));
        ListView[] list = new ListView[1];
        TestSupport.runUntil(() -> {
            list[0] = shownList();
            return list[0] != null && rows(list[0]).size() == 12;
        });
        return list[0];
    }

    /** The shown tab's section list. */
    private ListView shownList() {
        // lists skips invisible subtrees, so a pinned list on a hidden tab is never returned; the
        // first visible match in tree order wins.
        for (ListView list : lists(main.getWindow().getDecorView(), new ArrayList<>())) {
            if (list.getId() == R.id.pinnedlistview) {
                return list;
            }
        }
        return null;
    }

    /**
     * Depth-first collection of visible ListViews that does not descend into a ListView; it fills
     * and returns the list passed in.
     */
    private static List<ListView> lists(View view, List<ListView> found) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ListView) {
                found.add((ListView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    lists(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
        return found;
    }

    /** The page added last over the main fragment. */
    private View topPage() {
        // Idles first so that a pending fragment transaction has added its view; with an empty
        // container the index is -1 and getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = main.findViewById(R.id.fragment_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** The list's shown rows: "[header]", a name, or "rank name". */
    private static List<String> rows(ListView list) {
        // Reads laid-out child views, not the adapter, so rows off screen are not seen. A row with
        // tv_name is a game, prefixed by its rank when tvSerial exists; a row with tv_year but no
        // name is a header joined with tv_month; others, such as the load-more footer, are
        // skipped.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            TextView year = row.findViewById(R.id.tv_year);
            TextView rank = row.findViewById(R.id.tvSerial);
            if (name != null) {
                rows.add(rank != null ? (rank.getText() + " " + name.getText()) : name.getText().toString());
            } else if (year != null) {
                rows.add("[" + year.getText() + ((TextView) row.findViewById(R.id.tv_month)).getText() + "]");
            }
        }
        return rows;
    }

    private static void tapLoadMore(ListView list) {
        // Taps the label's grandparent, which must have a click listener, because tap asserts that
        // performClick returns true.
        tap((View) text(list, LOAD_MORE).getParent().getParent());
    }

    private static void tapListRow(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, name) != null) {
                // Child index i counts from the first visible row, so adding
                // getFirstVisiblePosition gives the adapter position, which also gives the item id
                // passed on.
                int position = list.getFirstVisiblePosition() + i;
                assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the first row of that name, as its clickable container takes the tap. */
    private static void tapSectionRow(ListView list, String name) {
        View view = text(list, name);
        // Climbs from the matched text to the first ancestor with a click listener, since the text
        // view itself does not take the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private void assertZoneOpened(String name, int tab) {
        // The zone is found by its class name as fragment tag; the title is polled because the
        // game name arrives after the view exists, and any dialog shown for the look-up must be
        // closed by then.
        TestSupport.runUntil(() -> main.getSupportFragmentManager()
                .findFragmentByTag(GameZoneFragment.class.getName()) != null);
        View zone = main.getSupportFragmentManager().findFragmentByTag(GameZoneFragment.class.getName()).getView();
        TextView title = zone.findViewById(R.id.txt_game_name);
        TestSupport.runUntil(() -> name.equals(title.getText().toString()));
        assertEquals(tab, ((ViewPager) zone.findViewById(R.id.zone_tabgroup)).getCurrentItem());
        if (ShadowDialog.getLatestDialog() != null) {
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    private static TextView text(View root, String text) {
        TextView found = find(root, text);
        // Fails with the missing text in the message, instead of a NullPointerException at the
        // caller.
        assertTrue("no " + text + " on screen", found != null);
        return found;
    }

    private static TextView find(View view, String text) {
        // A view that is not visible hides its whole subtree; the search is depth-first and
        // returns the first match in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View view) {
        // performClick returns false when the view has no click listener, so tapping an inert view
        // fails the test; idling then runs what the click posted.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
