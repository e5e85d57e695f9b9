package com.norvania.mobilegamehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiStubServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app in Robolectric the way Android runs it; the tests' base, which stops their server. */
public abstract class TestSupport {
    private static final String TEST_DATA = "src/test/resources/api/data.json";

    protected ApiStubServer server;
    protected MainActivity main;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The tests' own server and the started app. */
    protected void start() throws Exception {
        server = startServer();
        main = startApp();
    }

    /**
     * Starts the stand-in API server on a free port with the data file and points the JVM's HTTP
     * traffic at it, as the app's setting for this machine; the app's urls stay as they are.
     */
    public static ApiStubServer startServer(String dataFile) throws Exception {
        ApiStubServer server = ApiStubServer.start(0, new File(dataFile));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.port()));
        return server;
    }

    /** The tests' own data. */
    public static ApiStubServer startServer() throws Exception {
        return startServer(TEST_DATA);
    }

    /** The tests' own data as the edit leaves its text. */
    public static ApiStubServer startServer(UnaryOperator<String> edit) throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), edit.apply(Files.readString(Path.of(TEST_DATA))));
        return startServer(data.getPath());
    }

    /** Runs the main looper, with its clock, until the condition holds (background work goes on meanwhile). */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches SplashActivity, lets the splash run out and starts the MainActivity it asks for. */
    public static MainActivity startApp() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
