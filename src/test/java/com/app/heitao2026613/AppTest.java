package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Base of the job tests: the stand-in server runs, and each test starts the app from its launcher
 * (StartActivity, the real Application) and follows it the way a person would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        server.ConfigServer.start(server.ConfigServer.PORT);
    }

    @After
    public void stopServer() {
        server.ConfigServer.stop();
    }

    /** Lets the main looper run for up to {@code ms} of real time, until {@code done} holds. */
    public static boolean runUntil(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /** Runs the main looper for {@code ms} of real time (network replies, timers). */
    public static void idle(long ms) {
        runUntil(ms, () -> false);
    }

    /** Starts the launcher activity and follows the splash into MainActivity. */
    public static MainActivity startApp() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        runUntil(20000, () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null);
        assertNotNull("the splash opened no screen", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle(500);
        return main;
    }

    /** The screen as the system builds it again from its saved state, as after a rotation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T restore(T shown) {
        android.os.Bundle state = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(shown, state);
        T again = (T) Robolectric.buildActivity(shown.getClass(), shown.getIntent()).setup(state).get();
        idle(1000);
        return again;
    }

    /** Opens the screen that {@code from} last started, as the system would, and returns it. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T shown = Robolectric.buildActivity(expected, next).setup().get();
        idle(300);
        return shown;
    }

    /** Clicks a view and lets the looper run. */
    public static void click(View v) {
        assertNotNull(v);
        v.performClick();
        idle(200);
    }

    /** The first view under {@code root} showing exactly {@code text}, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
