/*
 * Launches the app under Robolectric, optionally moves on to another activity or to a page of
 * MainActivity's pager, and then reports what is on screen. The optional step is chosen by system
 * properties. startApp hands back the main activity. findActivity turns a simple class name into a
 * loadable full name, and findPager finds the pager in the view tree. report lists the shown texts
 * through collectTexts, then draws the decor view into a PNG.
 */
package com.app.heitao2026613;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the stand-in server and the app from its launcher, through the splash into
 * MainActivity; prints the screen's visible texts and writes a PNG of it to target/screens/.
 * -Dscreen=NAME opens another screen (an activity's simple or full name) after the start,
 * -Dpage=N shows MainActivity's page N.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void startReachesMainWithItsPages() throws Exception {
        MainActivity main = startApp();
        Activity shown = main;
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // A name with a dot is used as a full class name. Otherwise package suffixes are
            // tried, so "ClockActivity" becomes the first of com.app.heitao2026613.ClockActivity,
            // ….tools.ClockActivity and so on that loads.
            String name = screen.contains(".") ? screen : findActivity(screen);
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            idle(3000);
        } else if (!System.getProperty("page", "").isEmpty()) {
            ViewPager2 pager = findPager(main.getWindow().getDecorView());
            // parseInt throws NumberFormatException for a non-numeric page. Passing false jumps to
            // the page without a smooth scroll.
            pager.setCurrentItem(Integer.parseInt(System.getProperty("page")), false);
            idle(3000);
        }
        // The name also becomes the PNG's file name. For example, -Dpage=2 writes
        // MainActivity2.png, and without -Dpage it is MainActivity.png.
        report(shown, screen.isEmpty() ? "MainActivity" + System.getProperty("page", "") : screen);
    }

    static String findActivity(String simpleName) throws Exception {
        // The empty suffix comes first, so a class in the base package wins over one of the same
        // simple name in a subpackage.
        for (String pkg : new String[] {"", ".tools", ".music.activity", ".movie.activity", ".activity"}) {
            String name = "com.app.heitao2026613" + pkg + "." + simpleName;
            try {
                Class.forName(name);
                return name;
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException(simpleName);
    }

    /**
     * Depth-first in child order, returning the first ViewPager2 met, or null if the tree has
     * none.
     */
    static ViewPager2 findPager(View v) {
        if (v instanceof ViewPager2) {
            return (ViewPager2) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager2 p = findPager(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** Prints the visible texts of the activity's window and writes its PNG. */
    static void report(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("== " + name + " ==\n" + texts);
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never laid
        // out yields a 1×1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. The result of mkdirs is not
        // checked, so a directory that cannot be made surfaces as a failure when the stream is
        // opened.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collectTexts(View v, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!v.isShown()) {
            return;
        }
        // Views with empty text add nothing. Each non-empty text takes one line, in tree order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
