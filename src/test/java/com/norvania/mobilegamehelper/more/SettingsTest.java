/*
 * Tests the settings page reached from the main action bar: the nickname, clearing the image cache
 * with its two toasts, and the feedback, about and update pages it opens. Further tests cover the
 * about page's site links and the update check against the version the server offers, including an
 * answer that arrives after the page was left. Each of these starts a server on a data file, then
 * the app, through `openSettings`. Two tests need no app: the action bar without a mode, and
 * `AppUtils.isVersionOlder`.
 */
package com.norvania.mobilegamehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.actionbar.XActionBar;
import com.norvania.mobilegamehelper.ui.AboutFragment;
import com.norvania.mobilegamehelper.ui.FeedbackFragment;
import com.norvania.mobilegamehelper.ui.SettingFragment;
import com.norvania.mobilegamehelper.ui.UpdateFragment;
import com.norvania.mobilegamehelper.util.AppUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings (opened by the main action bar's settings button), about, check update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends PageTest {
    @Test
    public void settingsShowNicknameClearCacheAndOpenTheirPages() throws Exception {
        // The sample data, whose image urls the server has files for.
        openSettings("stubs/apiserver/data.json");
        assertEquals("游客", text(R.id.tv_nick_name));
        // Waits for at least five cached files, so that clearing visibly empties the directory.
        File cache = new File(main.getCacheDir(), "91baby/cache");
        TestSupport.runUntil(() -> cache.list() != null && cache.list().length >= 5);
        // Clicked without idling, so the "clearing" toast is read before the clearing finishes and
        // its success toast replaces it.
        top().getView().findViewById(R.id.linear_cache).performClick();
        assertEquals(main.getString(R.string.clearing_cache), toast());
        TestSupport.runUntil(() -> main.getString(R.string.clear_cache_succeed).equals(toast()));
        assertEquals(0, cache.list().length);

        click(R.id.linear_feedback);
        assertTrue(top() instanceof FeedbackFragment);
        // Back returns to settings before the next row is tapped, since `click` always acts on the
        // page on top.
        click(R.id.action_bar_back);
        click(R.id.linear_about);
        assertTrue(top() instanceof AboutFragment);
        click(R.id.action_bar_back);
        click(R.id.linear_check_update);
        assertTrue(top() instanceof UpdateFragment);
    }

    @Test
    public void aboutButtonsOpenTheSites() throws Exception {
        openSettings("src/test/resources/api/data.json");
        click(R.id.linear_about);
        click(R.id.tv_official_website);
        assertViewStarted("http://game.site.example");
        click(R.id.tv_official_weichat);
        assertViewStarted("http://ibbs.site.example");
    }

    @Test
    public void checkUpdatePromptsOnlyForANewerVersion() throws Exception {
        openSettings("src/test/resources/api/data.json");
        click(R.id.linear_check_update);
        // The data file offers a newer version than the app's, so the prompt appears and the
        // loading layout is hidden.
        waitForPrompt();
        click(R.id.cancel_btn);
        assertTrue(top() instanceof SettingFragment);
        // Cancel only closes the prompt: no activity is started and the settings page stays on
        // top.
        assertNull(shadowOf(main).getNextStartedActivity());

        click(R.id.linear_check_update);
        waitForPrompt();
        // Update opens the offered apk url with `ACTION_VIEW` and leaves the settings page on top.
        click(R.id.update_btn);
        assertViewStarted("http://www.games.example/apk/gamehelper-1.1.apk");
        assertTrue(top() instanceof SettingFragment);

        // The server now offers the version the app has (the manifest's 1.0).
        server.stop();
        // The new server rewrites the data's `"version":"1.1"` to `"1.0"`. An equal version is not
        // older, so the check ends in the none_updateable toast instead of a prompt.
        server = TestSupport.startServer(json -> json.replace("\"version\":\"1.1\"", "\"version\":\"1.0\""));
        click(R.id.linear_check_update);
        TestSupport.runUntil(() -> main.getString(R.string.none_updateable).equals(toast()));
        idle();
        assertTrue(top() instanceof SettingFragment);
    }

    /** An answer that comes after the page was left is still read against the app's version. */
    @Test
    public void checkUpdateLeftBeforeTheAnswer() throws Exception {
        openSettings("src/test/resources/api/data.json");
        // The page opens without the looper running, so the answer can't come before it is left.
        top().getView().findViewById(R.id.linear_check_update).performClick();
        // Adds the update page now, without running queued tasks, so its prompt view can be taken
        // while the request is still unanswered.
        main.getSupportFragmentManager().executePendingTransactions();
        View prompt = top().getView().findViewById(R.id.updateable_layout);
        assertEquals(View.GONE, prompt.getVisibility());
        // The update page is left at once; the test keeps the prompt view itself and expects it to
        // turn visible when the answer arrives.
        main.getSupportFragmentManager().popBackStackImmediate();
        TestSupport.runUntil(() -> prompt.getVisibility() == View.VISIBLE);
        assertTrue(top() instanceof SettingFragment);
    }

    /** An action bar laid out without a mode has no buttons. */
    @Test
    public void actionBarWithoutAModeHasNoButtons() {
        // Built with an empty attribute set, so no mode attribute is given.
        XActionBar bar = new XActionBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        assertNull(bar.findViewById(R.id.action_bar_search));
        assertNull(bar.findViewById(R.id.action_bar_back));
    }

    @Test
    public void versionComparedNumberByNumber() {
        // Per these cases, true only when the first version is older than the second; equal
        // versions, a newer one, a trailing zero ("1.1.0" against "1.1") and a null first version
        // all give false.
        assertTrue(AppUtils.isVersionOlder("1.0", "1.1"));
        assertFalse(AppUtils.isVersionOlder("1.1", "1.1"));
        assertTrue(AppUtils.isVersionOlder("1.0", "1.0.1"));
        assertFalse(AppUtils.isVersionOlder("2.0", "1.0.1"));
        assertFalse(AppUtils.isVersionOlder("1.1.0", "1.1"));
        assertFalse(AppUtils.isVersionOlder(null, "1.1"));
    }

    /** Starts the app on the stand-in server with the data and presses the main action bar's settings button. */
    private void openSettings(String data) throws Exception {
        // Assigned to the inherited `server` field, which tests stop and replace when they need
        // another answer.
        server = TestSupport.startServer(data);
        main = TestSupport.startApp();
        click(R.id.action_bar_setting);
        assertTrue(top() instanceof SettingFragment);
    }

    private void waitForPrompt() {
        View prompt = top().getView().findViewById(R.id.updateable_layout);
        TestSupport.runUntil(() -> prompt.getVisibility() == View.VISIBLE);
        // By the time the prompt shows, the loading layout must already be hidden.
        assertEquals(View.GONE, top().getView().findViewById(R.id.loading_layout).getVisibility());
    }

    private void assertViewStarted(String url) {
        // `getNextStartedActivity` removes the intent it returns, so each assertion consumes one
        // start, and it is null when nothing was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }
}
