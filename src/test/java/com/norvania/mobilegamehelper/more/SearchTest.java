/*
 * Drives the search page from the main activity. Setup opens it from the action bar button and
 * waits until the hot words arrive. One test taps a hot word, checks the game and gift rows, and
 * follows a game into its zone. The other searches with the keyboard action, sees the empty view,
 * then clears the word and goes back. `row` walks from a shown text up to the clickable view that
 * handles its tap, and `shown` idles before reading the page's texts.
 */
package com.norvania.mobilegamehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.ui.MainFragment;
import com.norvania.mobilegamehelper.ui.gamezone.GameZoneFragment;
import com.norvania.mobilegamehelper.ui.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, opened by the main action bar's search button and left by its back button. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends PageTest {
    @Before
    public void openSearch() throws Exception {
        start();
        click(R.id.action_bar_search);
        assertTrue(top() instanceof SearchFragment);
        // The hot words come back asynchronously, and `shown()` idles on every check, so this
        // waits until both words have really been drawn.
        TestSupport.runUntil(() -> shown().contains("星海") && shown().contains("魔域"));
    }

    @Test
    public void hotWordFindsGamesAndGiftsInTheirRowsAndAGameOpensItsZone() {
        GridView words = find(R.id.search_hotword_gridview);
        // Position 0 is the first hot word; the assertions that follow expect it to fill the edit
        // box, hide the word grid and search.
        words.performItemClick(words.getChildAt(0), 0, 0);
        TestSupport.runUntil(() -> shown().contains("星海远征新手礼包"));
        assertEquals("星海", this.<EditText>find(R.id.search_edit).getText().toString());
        assertEquals(View.GONE, words.getVisibility());
        List<String> texts = shown();
        assertTrue(texts.contains("北辰游戏 | 12.0MB"));
        assertTrue(texts.contains("剩余:50"));
        // Games and gifts use row layouts with different ids, and `row()` returns the clickable
        // ancestor, whose id tells which kind of row it is.
        assertEquals(R.id.result_game, row("星海远征").getId());
        assertEquals(R.id.result_gift, row("星海远征新手礼包").getId());

        row("星海远征").performClick();
        idle();
        assertTrue(top() instanceof GameZoneFragment);
        assertEquals("星海远征", top().getArguments().getString("name"));
    }

    @Test
    public void editorActionSearchesAndTheClearButtonBringsBackTheHotWords() {
        EditText edit = find(R.id.search_edit);
        edit.setText("无此游戏");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = find(R.id.layout_empty_commond);
        // A word that matches nothing shows the empty layout and hides both the hot word grid and
        // the result list.
        TestSupport.runUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(R.id.search_hotword_gridview).getVisibility());
        assertEquals(View.GONE, find(R.id.common_xlistview).getVisibility());

        edit.setText("传说");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.runUntil(() -> shown().contains("龙城传说"));
        assertEquals(View.GONE, empty.getVisibility());

        // The clear button empties the box, hides itself and the results, and brings back the hot
        // words without the old results.
        find(R.id.delete_word_img).performClick();
        idle();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, find(R.id.delete_word_img).getVisibility());
        assertEquals(View.GONE, find(R.id.common_xlistview).getVisibility());
        assertTrue(shown().contains("星海"));
        assertFalse(shown().contains("龙城传说"));

        click(R.id.action_bar_back);
        assertTrue(top() instanceof MainFragment);
    }

    /** The clickable row that shows the text. */
    private View row(String text) {
        ArrayList<View> found = new ArrayList<>();
        top().getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // `findViewsWithText` matches any view whose text contains the string, ignoring case.
            // The exact comparison keeps a search for 星海远征 from stopping at the 星海远征新手礼包 gift row.
            // `isShown` skips views in hidden layouts.
            if (view.isShown() && text.equals(((android.widget.TextView) view).getText().toString())) {
                // Climbs parents until one is clickable; that ancestor is the row whose click
                // listener opens the result.
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                return view;
            }
        }
        throw new AssertionError("not shown: " + text);
    }

    private List<String> shown() {
        // Idling first lets answers already posted to the main thread be applied before the shown
        // texts are collected.
        idle();
        return TestSupport.shownTexts(top().getView());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) top().getView().findViewById(id);
    }
}
