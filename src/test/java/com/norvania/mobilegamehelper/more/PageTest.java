/*
 * Shared helpers for the page tests. `top()` finds whatever fragment is now in
 * `fragment_container`, and `click`, `text` and `toast` act on or read that page. `click` drains
 * the main looper afterwards, so a page the tap opens is already in place when the next line runs.
 */
package com.norvania.mobilegamehelper.more;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.TestSupport;
import com.norvania.mobilegamehelper.ui.BaseFragment;

import org.robolectric.shadows.ShadowToast;

/** What the page tests share: taps on the page on top. */
abstract class PageTest extends TestSupport {
    /** The page on top: the latest one added over the main page. */
    BaseFragment top() {
        return (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void click(int id) {
        // Idling after the tap runs the fragment transaction or posted work the tap queued, so
        // `top()` already returns the page it opened.
        top().getView().findViewById(id).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    static String toast() {
        // Null means no toast has been shown since the test began; otherwise the message text of
        // the most recent one is returned.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle() {
        // Runs every task that is already due on the paused main looper; tasks posted with a delay
        // still in the future stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
