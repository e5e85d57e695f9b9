package com.norvania.mobilegamehelper.more;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import apiserver.ApiStubServer;

import com.norvania.mobilegamehelper.MainActivity;
import com.norvania.mobilegamehelper.R;
import com.norvania.mobilegamehelper.ui.BaseFragment;

import java.util.ArrayList;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

/** What the page tests share: the server, the started app, and taps on the page on top. */
abstract class PageTest {
    ApiStubServer server;
    MainActivity main;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** The page on top: the latest one added over the main page. */
    BaseFragment top() {
        return (BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    void click(int id) {
        top().getView().findViewById(id).performClick();
        idle();
    }

    /** Presses the top page's action-bar button that carries the word. */
    void press(String word) {
        ArrayList<View> found = new ArrayList<>();
        top().getView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }

    String text(int id) {
        return ((TextView) top().getView().findViewById(id)).getText().toString();
    }

    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
