package com.norvania.mobilegamehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import com.norvania.mobilegamehelper.ui.MainFragment;
import com.norvania.mobilegamehelper.ui.recommend.RecommendFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start, which the README's start command runs, and back at the root. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends TestSupport {

    /** The start: the sample data of stubs/apiserver fills the recommend tab. */
    @Test
    public void splashLeadsToMainWithFiveTabs() throws Exception {
        server = TestSupport.startServer("stubs/apiserver/data.json");
        MainActivity main = TestSupport.startApp();
        ListView articles = main.findViewById(R.id.listView);
        TestSupport.runUntil(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 10);
        MainFragment mainFragment = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("fragment-tag-main");
        assertTrue(mainFragment.getCurrentTabFragment() instanceof RecommendFragment);
        View root = main.getWindow().getDecorView();
        List<String> texts = TestSupport.shownTexts(root);
        for (int tab : new int[] {R.string.recommend, R.string.type_main, R.string.can_play, R.string.beta_main, R.string.more}) {
            assertTrue(texts.contains(main.getString(tab)));
        }
        System.out.println("The screen shows: " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    @Test
    public void backAtRootAsksOnceThenLeaves() {
        MainActivity main = TestSupport.startApp();
        pressBack(main);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.back_confirm_text), message.getText().toString());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    /** The app's tracking calls reach the analytics stand-in. */
    @Test
    public void trackingReachesAnalytics() {
        int pages = TCAgent.getCallCount("onPageStart");
        MainActivity main = TestSupport.startApp();
        assertTrue(TCAgent.getCallCount("init") > 0);
        assertTrue(TCAgent.getCallCount("onResume") > 0);
        assertTrue(TCAgent.getCallCount("onPageStart") > pages);
        main.onPause();
        assertTrue(TCAgent.getCallCount("onPause") > 0);
    }

    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
