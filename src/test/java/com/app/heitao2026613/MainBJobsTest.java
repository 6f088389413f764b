/*
 * Robolectric tests that drive MainActivity's bottom-navigation pages three, four and five and the
 * tool screens, and check which activities start, which dialogs open and which views change. The
 * helpers wrap config values under the empty key, find a fragment or view by type, switch pages,
 * tap list rows and pop the next started intent. Each test follows the same order: start the app,
 * fill the static app fields the screen reads, open or navigate to the screen, click, then assert.
 * The static fields (StartActivity.pageConfig and task, FiveFragment.urlList, the ToolsActivity
 * title arrays) must be written before the screen that reads them is built, and the tool list test
 * puts the title arrays back in a finally block.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.app.heitao2026613.fragment.FiveFragment;
import com.app.heitao2026613.fragment.FourFragment;
import com.app.heitao2026613.fragment.RecyclerFragment;
import com.app.heitao2026613.fragment.ThreeFragment;
import com.app.heitao2026613.fragment.ToolFragment;
import com.app.heitao2026613.tools.DebugActivity;
import com.app.heitao2026613.tools.PictureBlurActivity;
import com.app.heitao2026613.tools.SearchToolActivity;
import com.app.heitao2026613.tools.ToolsActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Link directory, page four, web page, tool hubs. Config keys are hidden, so "". */
public class MainBJobsTest extends AppTest {

    /**
     * Nesting entry calls builds the config shapes the app reads, such as a list of maps each
     * holding a list of maps.
     */
    static HashMap<String, Object> entry(Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("", value);
        return map;
    }

    /**
     * Returns the first attached fragment of the given type in the activity's support fragment
     * manager. It throws an AssertionError naming the class when none is there, so a missing page
     * fails with a clear message.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Depth-first search that checks the root itself before its children, in child order. Leaves
     * that are not ViewGroups end the loop at once, and the method returns null when no view in
     * the tree matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    static void show(MainActivity main, int item) {
        main.binding.navigation.setSelectedItemId(item);
        // Waits for the fragment switch and layout to finish before the caller looks up the page.
        idle(300);
    }

    static void clickRow(RecyclerView rv, int position) {
        // A row's view holder stays null until the RecyclerView has laid out that position, so
        // this waits up to 3000 ms for it.
        assertTrue("no rows", runUntil(3000, () -> rv.findViewHolderForAdapterPosition(position) != null));
        click(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    static String started(Activity from) {
        // Each call takes one intent off the shadow's queue, so two calls in a row read two
        // different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void linkDirectoryTabsOpenLinksShareAndBack() {
        startApp();
        String url = "https://example.org/ruler";
        // The config holds one tab whose row list has a single link row carrying url. The page
        // builds one tab from it.
        StartActivity.pageConfig.put("", entry(new ArrayList<>(Arrays.asList(entry(new ArrayList<>(Arrays.asList(entry(url))))))));
        // The activity is built only after the config is set, so page three sees it when it loads.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        show(main, R.id.navigation_three);
        ThreeFragment three = page(main, ThreeFragment.class);
        assertTrue(runUntil(3000, () -> three.binding.tabs.getTabCount() == 1));
        clickRow(page(main, RecyclerFragment.class).binding.rv, 0);
        // Tapping the link row starts a view of the url itself.
        assertEquals(Uri.parse(url), shadowOf(main).getNextStartedActivity().getData());
        click(three.binding.iconCard);
        // The icon card shares through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // a new view of the page lists each tab once
        main.getSupportFragmentManager().beginTransaction().detach(three).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(three).commitNow();
        // After the reattach, the pager gets its adapter again only once the view is rebuilt, so
        // the test waits for it before counting tabs.
        assertTrue(runUntil(3000, () -> three.binding.viewpager.getAdapter() != null));
        assertEquals(1, three.binding.tabs.getTabCount());
        // The first back press leaves the activity open, and only the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pageFourSharesItsTextPicksIconAndStartsTasks() {
        MainActivity main = startApp();
        show(main, R.id.navigation_four);
        FourFragment four = page(main, FourFragment.class);
        click(four.binding.shareCard);
        AlertDialog config = (AlertDialog) ShadowDialog.getLatestDialog();
        // Text typed into the share dialog and saved with the positive button becomes EXTRA_TEXT
        // of the intent wrapped in the icon card's chooser.
        find(config.getWindow().getDecorView(), EditText.class).setText("Try this toolbox");
        click(config.getButton(DialogInterface.BUTTON_POSITIVE));
        click(four.binding.iconCard);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Try this toolbox", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // Rows other than the current icon take a hidden (blank) stroke colour, and
        // Color.parseColor("") ends the choice once they are laid out: check the choice up to there.
        four.binding.itemFour.performClick();
        AlertDialog icons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(icons.isShowing());
        // The icon picker offers three icons.
        assertEquals(3, find(icons.getWindow().getDecorView(), RecyclerView.class).getAdapter().getItemCount());
        icons.dismiss();

        String task = "https://example.org/task";
        // The list is cleared first so the task screen shows exactly one row.
        StartActivity.task.clear();
        StartActivity.task.add(entry(task));
        click(four.binding.taskCard);
        TaskActivity tasks = follow(main, TaskActivity.class);
        clickRow(tasks.binding.rv, 0);
        // A task row hands its URL on under the empty extra key.
        assertEquals(task, shadowOf(tasks).getNextStartedActivity().getStringExtra(""));
        click(tasks.binding.button1);
        assertEquals(BrowserActivity.class.getName(), started(tasks));
    }

    @Test
    public void webPageReloadsPicksAnotherSiteAndOpensSearch() {
        MainActivity main = startApp();
        show(main, R.id.navigation_five);
        FiveFragment five = page(main, FiveFragment.class);
        WebView web = five.mAgentWeb.getWebCreator().getWebView();
        click(five.binding.refreshCard);
        // The refresh card reloads the web view exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals("no configured site: one default", 1, FiveFragment.urlList.size());
        // The static list is replaced before the icon card is tapped, because the picker builds
        // its items from it when it opens.
        FiveFragment.urlList = new ArrayList<>(Arrays.asList(entry("https://a.example/"), entry("https://b.example/")));
        click(five.binding.iconCard);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getCount());
        // Picking position 1 and confirming loads the second site.
        picker.getListView().performItemClick(null, 1, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://b.example/", shadowOf(web).getLastLoadedUrl());
        // back on the page goes one page back in its history
        shadowOf(web).setCanGoBack(true);
        main.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        // With no history left, the test moves on to the search card, which starts SearchActivity.
        click(five.binding.searchCard);
        assertEquals(SearchActivity.class.getName(), started(main));
    }

    @Test
    public void toolHubsOpenTheirToolsAndTheToolList() {
        MainActivity main = startApp();
        show(main, R.id.navigation_four);
        FourFragment four = page(main, FourFragment.class);
        // The grid lays out its tiles, and each tile's hidden (blank) gradient colour ends its binding.
        RuntimeException stop = assertThrows(RuntimeException.class, () -> click(four.binding.itemTwo));
        // The stack trace must name the adapter's bind method, so an exception thrown anywhere
        // else still fails the test.
        assertTrue(Log.getStackTraceString(stop).contains("Tool2Adapter.onBindView"));
        // The tool grid sits in page four's child fragment container and holds 12 tiles.
        ToolFragment grid = (ToolFragment) four.getChildFragmentManager().findFragmentById(four.binding.fragmentContainer.getId());
        assertEquals(12, grid.binding.rv.getAdapter().getItemCount());
        // The hub's tiles take hidden (blank) gradient colours: Color.parseColor("") ends it in onInitView.
        stop = assertThrows(RuntimeException.class, () -> click(four.binding.itemOne));
        assertTrue(Log.getStackTraceString(stop).contains("HomeToolsFragment.onInitView"));

        // The catalogue's names are hidden (blank): made-up ones here, each opening a screen of its own.
        String[][] sections = {ToolsActivity.title1, ToolsActivity.title2, ToolsActivity.title3, ToolsActivity.title4,
                ToolsActivity.title5, ToolsActivity.title6, ToolsActivity.title7};
        // n runs across all seven sections, so every tile gets a distinct name from "tool 0" up to
        // the last index.
        int n = 0;
        for (String[] section : sections) {
            for (int i = 0; i < section.length; i++) {
                section[i] = "tool " + n++;
            }
        }
        // The finally block refills every section with ToolsActivity.stringDecrypt("", 68) even if
        // toolList fails, so the made-up names do not stay in the static arrays.
        try {
            toolList(Robolectric.buildActivity(ToolsActivity.class, new Intent(main, ToolsActivity.class)).setup().get());
        } finally {
            for (String[] section : sections) {
                Arrays.fill(section, ToolsActivity.stringDecrypt("", 68));
            }
        }
    }

    /**
     * Clicks every tile in the seven groups, then uses the toolbar search to filter the same
     * catalogue.
     */
    static void toolList(ToolsActivity tools) {
        HashSet<String> screens = new HashSet<>();
        for (ViewGroup group : new ViewGroup[] {tools.binding.oneGroup, tools.binding.twoGroup, tools.binding.threeGroup,
                tools.binding.fourGroup, tools.binding.fiveGroup, tools.binding.sixGroup, tools.binding.sevenGroup}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                click(group.getChildAt(i));
                // HashSet.add returns false for a duplicate, so two tiles that start the same
                // screen fail here.
                assertTrue(screens.add(started(tools)));
            }
        }
        // 62 distinct screens means 62 tiles across the groups, named "tool 0" to "tool 61".
        assertEquals(62, screens.size());
        click(tools.binding.threeGroup.getChildAt(0));
        assertEquals(PictureBlurActivity.class.getName(), started(tools));
        // The first toolbar menu item opens the tool search.
        tools.binding.toolbar.getMenu().performIdentifierAction(tools.binding.toolbar.getMenu().getItem(0).getItemId(), 0);
        SearchToolActivity search = follow(tools, SearchToolActivity.class);
        assertEquals(62, search.binding.rv.getAdapter().getItemCount());
        search.binding.textInputEditText.setText("zz");
        assertEquals(0, search.binding.rv.getAdapter().getItemCount());
        // "TOOL 61" still finds "tool 61", so the filter ignores case. It matches that one row,
        // the last tool, which opens DebugActivity.
        search.binding.textInputEditText.setText("TOOL 61");
        clickRow(search.binding.rv, 0);
        assertEquals(DebugActivity.class.getName(), started(search));
    }

    @Test
    public void rulesToolSectionsStayHiddenAndNoTaskStartsNothing() {
        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // Clicking section one's header hides its card.
        click(tools.binding.one);
        assertEquals(View.GONE, tools.binding.oneCard.getVisibility());
        // A new ToolsActivity opens with the card still hidden, and a click there shows it again.
        ToolsActivity again = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        assertEquals(View.GONE, again.binding.oneCard.getVisibility());
        click(again.binding.one);
        assertEquals(View.VISIBLE, again.binding.oneCard.getVisibility());

        StartActivity.task.clear();
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // With an empty task list, button1 starts nothing.
        click(tasks.binding.button1);
        assertNull(shadowOf(tasks).getNextStartedActivity());
    }
}
