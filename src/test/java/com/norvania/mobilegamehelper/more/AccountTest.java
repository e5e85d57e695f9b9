/*
 * Walks the more tab's rows and the login, register and feedback forms, checking the toast each
 * step shows and which fragment ends up on top. Each test opens the more tab through openMoreRow,
 * fills fields with type on the top fragment's view and clicks through inherited helpers. Local
 * field checks are read at once with toast, while server answers arrive later and are awaited
 * through waitToast. The login test clears the static AppConstants fields and starts the app again
 * to check that the login comes back.
 */
package com.norvania.mobilegamehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.errors.AppConstants;
import com.norvania.mobilegamehelper.ui.FeedbackFragment;
import com.norvania.mobilegamehelper.ui.LoginFragment;
import com.norvania.mobilegamehelper.ui.MainFragment;
import com.norvania.mobilegamehelper.ui.SettingFragment;
import com.norvania.mobilegamehelper.ui.recommend.RecommendFragment;
import com.norvania.mobilegamehelper.ui.search.SearchFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more tab, login, register, feedback, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends PageTest {
    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void moreTabRowsOpenTheirPages() {
        openMoreRow(R.id.btn_search);
        assertTrue(top() instanceof SearchFragment);
        click(R.id.action_bar_back);
        click(R.id.btn_feedback);
        assertTrue(top() instanceof FeedbackFragment);
        click(R.id.action_bar_back);
        click(R.id.btn_spree);
        // The spree row opens no page; its only effect is the not-open toast, so the next click
        // still finds the login row on the more tab.
        assertEquals(main.getString(R.string.function_not_open), toast());
        click(R.id.btn_login);
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void loginIsShownAndRememberedAfterRestart() {
        openMoreRow(R.id.btn_login);
        type(R.id.et_account, "player01");
        type(R.id.et_password, "123456");
        click(R.id.btn_login);
        waitToast(R.string.login_success);
        assertTrue(top() instanceof MainFragment);
        // After login the more tab's login row shows the info label instead of offering to log in.
        assertEquals(main.getString(R.string.info), text(R.id.tv_login));

        // The process dies; the new one reads the login back from the preferences.
        AppConstants.loginStatus = 0;
        AppConstants.nickname = null;
        // startApp replaces main, so the helpers after this read the new activity; the same row
        // now opens settings, showing that the app counts the user as logged in.
        main = TestSupport.startApp();
        openMoreRow(R.id.btn_login);
        assertTrue(top() instanceof SettingFragment);
        assertEquals("小玩家", text(R.id.tv_nick_name));
    }

    @Test
    public void loginChecksEachFieldThenShowsTheServersAnswer() {
        openMoreRow(R.id.btn_login);
        click(R.id.btn_login);
        assertEquals(main.getString(R.string.account_not_null), toast());
        // An account containing a space is rejected and the field is emptied, as the next assert
        // checks.
        type(R.id.et_account, "a b");
        click(R.id.btn_login);
        assertEquals(main.getString(R.string.account_err), toast());
        assertEquals("", text(R.id.et_account));
        type(R.id.et_account, "player01");
        click(R.id.btn_login);
        assertEquals(main.getString(R.string.passwd_not_null), toast());
        type(R.id.et_password, "654321");
        click(R.id.btn_login);
        // Once both fields pass the local checks, the server decides: a wrong password and an
        // unknown account give different toasts, and the form stays on top.
        waitToast(R.string.account_passwd_err);
        type(R.id.et_account, "nobody@mail.example");
        click(R.id.btn_login);
        waitToast(R.string.no_account);
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void registerChecksEachFieldThenShowsTheServersAnswer() {
        openMoreRow(R.id.btn_login);
        click(R.id.btn_register);
        // Each step pairs the field to fill, 0 for none, with the toast expected after a click,
        // and texts[i] is typed into that field. The checks run in field order, so each step
        // clears the previous complaint and exposes the next; for example step 5 puts 12345 in the
        // confirmation, giving passwd_is_short, and step 6 puts 654321 against 123456, giving
        // passwd_not_same.
        int[][] steps = {
            {0, R.string.account_not_null},
            {R.id.et_email, R.string.account_err},
            {R.id.et_email, R.string.nickname_not_null},
            {R.id.et_nick_name, R.string.passwd_not_null},
            {R.id.et_password, R.string.passwd_not_null},
            {R.id.et_password_ok, R.string.passwd_is_short},
            {R.id.et_password_ok, R.string.passwd_not_same},
        };
        String[] texts = {"", "ab", "newbie01", "新人", "123456", "12345", "654321"};
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][0] != 0) {
                type(steps[i][0], texts[i]);
            }
            click(R.id.btn_register);
            assertEquals(main.getString(steps[i][1]), toast());
        }
        // With the form valid, the server first rejects an existing account, then with a new
        // account an existing nickname, after which focus moves to the nickname field.
        type(R.id.et_password_ok, "123456");
        type(R.id.et_email, "player01");
        click(R.id.btn_register);
        waitToast(R.string.account_existence);
        type(R.id.et_email, "newbie01");
        type(R.id.et_nick_name, "小玩家");
        click(R.id.btn_register);
        waitToast(R.string.nickname_existence);
        assertTrue(top().getView().findViewById(R.id.et_nick_name).isFocused());
    }

    @Test
    public void registerLogsInAndGoesBackToTheFirstTab() {
        openMoreRow(R.id.btn_login);
        click(R.id.btn_register);
        type(R.id.et_email, "newbie@mail.example");
        type(R.id.et_nick_name, "新人");
        type(R.id.et_password, "abc123");
        type(R.id.et_password_ok, "abc123");
        click(R.id.btn_register);
        waitToast(R.string.register_success);
        idle();
        // Registration clears the back stack and returns to the first tab, so the more tab must be
        // opened again to see the new nickname.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(((MainFragment) top()).getCurrentTabFragment() instanceof RecommendFragment);
        openMoreRow(R.id.btn_login);
        assertEquals("新人", text(R.id.tv_nick_name));
    }

    @Test
    public void feedbackNeedsThreeCharactersAndTheButtonComesBack() {
        openMoreRow(R.id.btn_feedback);
        // Two letters wrapped in spaces count as too short, so the spaces do not count toward the
        // three characters, and nothing reaches the server.
        type(R.id.feedback_edittext_content, "  ab ");
        click(R.id.feedback_button_comment);
        assertEquals(main.getString(R.string.content_short), toast());
        assertTrue(server.feedback().isEmpty());

        type(R.id.feedback_edittext_content, "搜索很好用");
        click(R.id.feedback_button_comment);
        waitToast(R.string.feedback_success);
        // On success the server has recorded the content, the field is emptied and the button is
        // back to its normal label.
        assertEquals("搜索很好用", server.feedback().get(0));
        assertEquals("", text(R.id.feedback_edittext_content));
        assertButtonRestored();

        server.stop();
        server = null;
        type(R.id.feedback_edittext_content, "再来一条");
        Button button = top().getView().findViewById(R.id.feedback_button_comment);
        // No idling here: the failed request's answer would already restore the button.
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals(main.getString(R.string.comminting), button.getText().toString());
        // While the request is out the button stays disabled with the committing label; the
        // failure answer enables it again.
        TestSupport.runUntil(button::isEnabled);
        assertButtonRestored();
    }

    private void assertButtonRestored() {
        Button button = top().getView().findViewById(R.id.feedback_button_comment);
        assertTrue(button.isEnabled());
        assertEquals(main.getString(R.string.commint_feedback), button.getText().toString());
    }

    /** Taps the more tab's label, then the row. */
    private void openMoreRow(int row) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, and the first match in
        // the window's tree is clicked.
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.more), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
        click(row);
    }

    /**
     * Sets the text directly on the top fragment's field, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) top().getView().findViewById(id)).setText(text);
    }

    private void waitToast(int res) {
        // Passes only when the latest toast's text equals the resource string, so an earlier toast
        // does not satisfy it.
        TestSupport.runUntil(() -> main.getString(res).equals(toast()));
    }
}
