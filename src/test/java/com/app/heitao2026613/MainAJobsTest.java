/*
 * Checks the launch screen, the main shell, the update and notice sheets, the storage permission
 * dialog, and the home and app store pages, using the real StartActivity and the config server
 * from AppTest. startWith lets the launch run until it starts its next activity. It then replaces
 * the static StartActivity.pageConfig with a tree built from m and list, and builds MainActivity
 * from the captured Intent. fragment, row and appFolders are lookups used by the checks: a
 * fragment of a type, preferring a resumed one; a laid-out RecyclerView row; and a recursive count
 * of folders named after the app.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiUtils;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.fragment.AppListFragment;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.fragment.TwoFragment;
import com.arialyy.aria.core.Aria;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (skip, failing lines), the main shell, the home page and the app store page. */
public class MainAJobsTest extends AppTest {

    @Test
    public void skipButtonCountsDownAndOpensMainOnce() {
        // Robolectric creates the Application before the activity, so its set-up can be checked
        // right after.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Application set-up: crash handler and the notification channel
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof crash.CrashHandler);
        assertEquals(1, start.getSystemService(NotificationManager.class).getNotificationChannels().size());
        TextView skip = start.binding.skip;
        // the config's countdown (3 s) ticks down on the skip button
        assertTrue(runUntil(5000, () -> "2".contentEquals(skip.getText())));
        click(skip);
        // getNextStartedActivity removes the Intent it returns, so the later null check sees only
        // starts that happen after the skip.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The idle runs past the rest of the countdown. A second start of MainActivity would show
        // up in the check below.
        idle(3000);
        assertNull("the countdown went on after the skip", shadowOf(start).getNextStartedActivity());

        // leaving the start screen during the countdown stops it
        org.robolectric.android.controller.ActivityController<StartActivity> left = Robolectric.buildActivity(StartActivity.class).setup();
        assertTrue(runUntil(5000, () -> "2".contentEquals(left.get().binding.skip.getText())));
        // The screen is destroyed while the countdown still runs.
        left.pause().stop().destroy();
        idle(3000);
        assertNull("the main screen opened after the start screen was left", shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void failingLinesOfferThePickerThenTheBackupDialog() {
        // With the server stopped, every line's request fails.
        server.ConfigServer.stop();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        for (int line = 1; line < 6; line++) {
            // The lambda needs an effectively final copy of the loop variable.
            int checked = line;
            assertTrue(runUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                    && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition() == checked));
            AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(6, picker.getListView().getCount());
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // A dialog without a list view is the backup dialog that follows the fifth failure.
        assertTrue(runUntil(5000, () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() == null));
        AlertDialog backup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(backup.isShowing());
        click(backup.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNotNull("the backup line opened nothing", shadowOf(start).getNextStartedActivity());
        // Both backup buttons must start something, and neither may finish the start screen.
        click(backup.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNotNull("the other backup line opened nothing", shadowOf(start).getNextStartedActivity());
        assertFalse(start.isFinishing());
    }

    @Test
    public void mainPagesFollowTheNavigationAndBackTwiceLeaves() {
        MainActivity main = startApp();
        int[] items = {R.id.navigation_two, R.id.navigation_three, R.id.navigation_four, R.id.navigation_five, R.id.navigation_one};
        // The expected pager page for each menu item. The last item goes back to page 0, so moving
        // backwards is checked too.
        int[] pages = {1, 2, 3, 4, 0};
        for (int i = 0; i < items.length; i++) {
            main.binding.navigation.setSelectedItemId(items[i]);
            idle(200);
            assertEquals(pages[i], main.binding.viewpager.getCurrentItem());
        }
        assertEquals(5, main.binding.viewpager.getAdapter().getItemCount());
        // The first back press shows one toast and stays open; the second finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateAndNoticeSheetsOpenTheirLinks() {
        MainActivity main = startApp();
        // the stand-in's config holds "3" under its (hidden, blank) keys: not this version, so the update sheet shows
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) update.findViewById(R.id.title)).getText().toString());
        // A hidden image card marks the update sheet, whereas the notice sheet shows its image.
        assertEquals(View.GONE, update.findViewById(R.id.image_card).getVisibility());
        click(update.findViewById(R.id.button1));
        // button1 opens the update link, given as the Intent's data.
        assertEquals(Uri.parse("3"), shadowOf(main).getNextStartedActivity().getData());

        // The notice config is set before a second MainActivity is built, so that screen shows the
        // notice sheet.
        StartActivity.noticeConfig = m("");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(main, MainActivity.class)).setup().get();
        idle(300);
        Dialog notice = null;
        // Among shown dialogs, the last one that is still showing with a visible image card is
        // taken as the notice.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View image = d.findViewById(R.id.image_card);
            if (d.isShowing() && image != null && image.getVisibility() == View.VISIBLE) {
                notice = d;
            }
        }
        assertNotNull("no notice sheet", notice);
        click(notice.findViewById(R.id.button2));
        // The notice's button2 opens the app's own browser screen.
        assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storagePermissionDialogGrantsAndMakesTheAppFolders() {
        startApp();
        Dialog permission = null;
        // The permission dialog is the one containing a lottie view.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.lottie) != null) {
                permission = d;
            }
        }
        assertNotNull("no permission dialog", permission);
        assertTrue(permission.isShowing());
        // Counting starts from the parent of external storage, so app folders inside or beside it
        // are counted.
        File storage = Environment.getExternalStorageDirectory().getParentFile();
        int before = appFolders(storage);
        // The permissions are granted before the click, so the button's path that creates the
        // folders runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UiUtils.parsePermissions(""));
        click(permission.findViewById(R.id.button2));
        assertFalse(permission.isShowing());
        assertTrue(appFolders(storage) > before);
    }

    @Test
    public void homePageShowsBannerToolsNoticeAndOpensThem() {
        // The home page gets a list of two items, giving a banner of 2 pages and notice text
        // holding the URL.
        MainActivity main = startWith(m(m(list(m(""), m("https://example.org/tool")))));
        OneFragment one = fragment(main.getSupportFragmentManager(), OneFragment.class);
        assertEquals(2, one.binding.banner.getAdapter().getItemCount());
        assertTrue(one.binding.gdtz.getText().toString().contains("https://example.org/tool"));
        click(one.binding.banner.findViewById(R.id.container));
        assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Row 1 carries the URL, and clicking it starts an Intent with that URL as data.
        click(row(one.binding.rv, 1));
        assertEquals(Uri.parse("https://example.org/tool"), shadowOf(main).getNextStartedActivity().getData());
        click(one.binding.iconCard);
        // The share chooser wraps an inner Intent, which carries "3" as an extra.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("3", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(""));
        click(one.binding.searchCard);
        assertEquals(SearchAppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // a download from the page's web view is saved under the file's own name
        String file = "http://127.0.0.1:" + server.ConfigServer.PORT + "/app.apk";
        // The onDownloadStart arguments are URL, user agent, content disposition, MIME type and
        // length.
        shadowOf(one.binding.webview).getDownloadListener().onDownloadStart(file, "", "", "application/vnd.android.package-archive", 1);
        // The saved path ends with the URL's last segment.
        assertTrue(Aria.download(main).getFirstDownloadEntity(file).getFilePath().endsWith("app.apk"));
        // Stopping all tasks keeps the download from running on into later tests.
        Aria.download(main).stopAllTask();
        idle(500);
    }

    @Test
    public void appStoreShowsTabsBadgesRowsAndKeepsTheLayout() {
        ArrayList<Object> apps = list(m(""), m("https://example.org/app"));
        // Two tabs: the first list holds two apps and the second holds one, hence badges of 2 and
        // 1.
        MainActivity main = startWith(m(m(list(m(apps), m(list(m("https://example.org/b")))))));
        main.binding.navigation.setSelectedItemId(R.id.navigation_two);
        TwoFragment two = fragment(main.getSupportFragmentManager(), TwoFragment.class);
        // The tabs and badges appear after the page's own loading, so the test waits for them.
        assertTrue(runUntil(5000, () -> two.binding.tabs.getTabCount() == 2 && two.binding.tabs.getTabAt(1).getBadge() != null));
        assertEquals(2, two.binding.tabs.getTabAt(0).getBadge().getNumber());
        assertEquals(1, two.binding.tabs.getTabAt(1).getBadge().getNumber());
        AppListFragment page = fragment(two.getChildFragmentManager(), AppListFragment.class);
        assertTrue(runUntil(5000, () -> page.binding.rv.getAdapter() != null));
        RecyclerView.Adapter<?> first = page.binding.rv.getAdapter();
        assertEquals(4, first.getItemCount());
        click(two.binding.refreshCard);
        // A refresh installs a new adapter instance, which the identity check detects.
        assertTrue(runUntil(5000, () -> page.binding.rv.getAdapter() != first));
        click(two.binding.layoutType);
        // layoutType switches the list to a linear layout.
        assertTrue(page.binding.rv.getLayoutManager() instanceof LinearLayoutManager);
        // a reload keeps the chosen layout
        RecyclerView.Adapter<?> linear = page.binding.rv.getAdapter();
        click(two.binding.refreshCard);
        assertTrue(runUntil(5000, () -> page.binding.rv.getAdapter() != linear));
        assertTrue(page.binding.rv.getLayoutManager() instanceof LinearLayoutManager);
        // The chosen layout is saved as a preference under a key that TwoFragment.stringDecrypt
        // produces.
        assertTrue(Application.prefs.getBoolean(TwoFragment.stringDecrypt("", 55), false));
        click(row(page.binding.rv, 0));
        assertEquals(BrowserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(page.binding.rv, 1));
        assertEquals(Uri.parse("https://example.org/app"), shadowOf(main).getNextStartedActivity().getData());
        click(two.binding.searchCard);
        assertEquals(DownActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a rotation re-creates the screen, and the store page builds its tabs again
        MainActivity turned = restore(main);
        turned.binding.navigation.setSelectedItemId(R.id.navigation_two);
        TwoFragment again = fragment(turned.getSupportFragmentManager(), TwoFragment.class);
        assertTrue(runUntil(5000, () -> again.binding.tabs.getTabCount() == 2));
    }

    /** The start, with the page section of the fetched config replaced by {@code page} before MainActivity opens. */
    static MainActivity startWith(HashMap<String, Object> page) {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the started Intent. The one-element array is
        // needed because a lambda can only capture effectively final locals.
        assertTrue(runUntil(20000, () -> (next[0] = shadowOf(start).getNextStartedActivity()) != null));
        // Must be set before MainActivity is built, which reads the page config.
        StartActivity.pageConfig = page;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle(500);
        return main;
    }

    /** A config section: its keys are hidden strings, so blank. */
    static HashMap<String, Object> m(Object value) {
        // Wraps one value in a one-entry map, so nested calls build the config tree level by
        // level. For example, m(m(x)) is a map whose only value is a map holding x.
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    static ArrayList<Object> list(Object... items) {
        // Copied into an ArrayList, because Arrays.asList is fixed-size.
        return new ArrayList<>(Arrays.asList(items));
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // A resumed instance is preferred, because the same fragment type can also be held
        // unresumed. Failing that, the first of the type is returned.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
        }
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View row(RecyclerView rv, int position) {
        // Measures at exactly 1080 wide and at most 4000 high, then lays out, so holders exist for
        // the rows that fit. For a row outside that height, findViewHolderForAdapterPosition
        // returns null and this throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int appFolders(File dir) {
        int n = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or one that is not a directory, which is
        // treated as empty.
        for (File f : files == null ? new File[0] : files) {
            if (f.isDirectory()) {
                // A directory counts 1 when its name contains app_name, and every directory is
                // searched, so nested matches add up.
                n += (f.getName().contains(RuntimeEnvironment.getApplication().getString(R.string.app_name)) ? 1 : 0) + appFolders(f);
            }
        }
        return n;
    }
}
