/*
 * Each test starts the app through AppTest.startApp, then builds the screen under test from the
 * intent the app's own entry points would send. It drives the screen with clicks, menu items and
 * the shadow WebView's listeners, and checks the results in Aria's task store, the activities
 * started, the latest dialog and the latest toast. The random-media tests start their own loopback
 * HttpServer, which records each path asked for, and put its URLs into StartActivity's static API
 * lists; they clear those lists in finally because the lists outlive a test. JUnit runs this
 * class's @After before AppTest's, so downloads stop while the config server still runs.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import com.app.heitao2026613.databinding.ItemDownBinding;
import com.app.heitao2026613.fragment.HomeToolsFragment;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.fragment.TwoFragment;
import com.app.heitao2026613.tools.BrowserHideActivity;
import com.app.heitao2026613.tools.GameBrowserActivity;
import com.app.heitao2026613.tools.GameSearchActivity;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Browser, downloads, app details, random media. */
public class BrowseJobsTest extends AppTest {
    /**
     * The same port ConfigServer listens on, so download URLs built from it reach a server that
     * answers.
     */
    static final String SERVER = "http://127.0.0.1:" + server.ConfigServer.PORT;

    /** Aria outlives a test: its tasks are stopped before the servers go. */
    @After
    public void stopDownloads() {
        // Stops every task Aria still tracks; the idle gives the stops time to finish on the
        // looper.
        Aria.download(RuntimeEnvironment.getApplication()).stopAllTask();
        idle(500);
    }

    /**
     * Depth-first search in pre-order that can return the root itself; gives the first view of the
     * type, or null when there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A stand-in for a remote API of the config: answers every request with {@code body}, keeps the paths asked. */
    static HttpServer api(String body, List<String> asked) throws Exception {
        // Port 0 lets the system choose a free port, which callers read back through
        // getAddress().getPort(); a backlog of 0 means the system default.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", ex -> {
            // Only the path is recorded, without any query. The handler runs on the server's
            // thread, which is why callers pass a CopyOnWriteArrayList.
            asked.add(ex.getRequestURI().getPath());
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count.
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        s.start();
        return s;
    }

    /**
     * setClass replaces any component on the given intent but keeps its extras.
     */
    static AppDetailsActivity details(Intent extras) {
        return Robolectric.buildActivity(AppDetailsActivity.class,
                extras.setClass(RuntimeEnvironment.getApplication(), AppDetailsActivity.class)).setup().get();
    }

    /**
     * A one-key map, the element shape of the link lists and API lists these screens read.
     */
    static HashMap<String, Object> entry(String key, String value) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Test
    public void browserLoadsReloadsGoesBackAndHandsDownloadsOn() {
        MainActivity main = startApp();
        // the extras' keys are hidden (blank), so the title is the address too and names the downloaded file
        String page = "about:blank";
        // as the home tiles and link rows start it
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(main, BrowserActivity.class).putExtra(OneFragment.stringDecrypt("", 0x3c), page)).setup().get();
        // The WebView that AgentWeb created; its shadow records loads, reloads and goBack calls.
        WebView web = browser.mAgentWeb.getWebCreator().getWebView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        assertEquals(page, browser.binding.title.getText().toString());
        assertEquals("a secure page loads no insecure parts", android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                web.getSettings().getMixedContentMode());

        // Clicking the icon card reloads the page once.
        click(browser.binding.iconCard);
        assertEquals(1, shadow.getReloadInvocations());
        // Clicking the switch layout hides the switch card and shows the icon card again.
        click(browser.binding.switchLayout);
        assertEquals(View.INVISIBLE, browser.binding.switchCard.getVisibility());
        assertEquals(View.VISIBLE, browser.binding.iconCard.getVisibility());

        String file = SERVER + "/files/tool.apk";
        // The arguments are URL, user agent, empty content disposition, MIME type and length. The
        // listener must create an Aria task for the URL and open DownActivity.
        shadow.getDownloadListener().onDownloadStart(file, "ua", "", "application/octet-stream", 10);
        assertTrue(Aria.download(browser).taskExists(file));
        assertEquals(DownActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());

        // Back navigates within the page while history exists, and finishes the screen once none
        // is left.
        shadow.setCanGoBack(true);
        click(browser.binding.back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadow.setCanGoBack(false);
        click(browser.binding.back);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void hiddenBrowserFromToolHubReloadsAndSavesALongPressedImage() {
        MainActivity main = startApp();
        // the tool hub's tile (HomeToolsFragment.onBrowserHideClick) builds this intent; the hub itself
        // stops on its hidden (blank) colours
        BrowserHideActivity hide = Robolectric.buildActivity(BrowserHideActivity.class, new Intent(main, BrowserHideActivity.class)
                .putExtra(HomeToolsFragment.stringDecrypt("", 99), HomeToolsFragment.stringDecrypt("", 99))).setup().get();
        // No binding field names the WebView, so it is found by type under the root.
        WebView web = find(hide.binding.root, WebView.class);
        // Menu item 0 reloads the page.
        shadowOf(hide).clickMenuItem(0);
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // a long press on text saves nothing
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, SERVER + "/a"));
        // A link hit returns false, so the long press is left unconsumed and no screen opens.
        assertFalse(shadowOf(web).getOnLongClickListener().onLongClick(web));
        assertNull(shadowOf(hide).getNextStartedActivity());

        String image = SERVER + "/img/cat.png";
        // An image hit is consumed: it starts an Aria task whose file path lies under the
        // download_images folder name, then opens DownActivity.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image));
        assertTrue(shadowOf(web).getOnLongClickListener().onLongClick(web));
        assertTrue(Aria.download(hide).taskExists(image));
        assertTrue(Aria.download(hide).getFirstDownloadEntity(image).getFilePath()
                .contains(hide.getString(R.string.download_images)));
        assertEquals(DownActivity.class.getName(), shadowOf(hide).getNextStartedActivity().getComponent().getClassName());

        // a download link's dialog: its copy closes it and stops at the hidden (blank) clipboard service name
        shadowOf(web).getDownloadListener().onDownloadStart(SERVER + "/f.zip", "", "", "application/zip", 1);
        // Lets the dialog be shown before it is read.
        idle(200);
        AlertDialog link = (AlertDialog) ShadowDialog.getLatestDialog();
        assertThrows(NullPointerException.class, link.getButton(AlertDialog.BUTTON_NEGATIVE)::performClick);
        assertFalse(link.isShowing());
    }

    @Test
    public void gameSearchLoadsTheQueryAndOpensAResultInTheGameBrowser() throws Exception {
        MainActivity main = startApp();
        // as the tool hub's game tile starts it
        GameSearchActivity search = Robolectric.buildActivity(GameSearchActivity.class,
                new Intent(main, GameSearchActivity.class)).setup().get();
        // The field's end icon is the search button; it has no binding field, so Material's id
        // finds it.
        View go = search.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        click(go);
        // A list with no adapter shows that no search ran.
        assertNull("an empty query is not searched", search.binding.rv.getAdapter());

        search.binding.textInputEditText.setText("tetris");
        click(go);
        // The WebView is held in a private field, so it is read through reflection.
        java.lang.reflect.Field field = GameSearchActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(search);
        // The loaded search URL ends with the query text.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("tetris"));

        // the page's HTML comes back through the WebView's script bridge
        Object bridge = shadowOf(web).getJavascriptInterface("kwebview");
        // getMethod finds only public methods; setAccessible lets the call through even when the
        // bridge's class is not public.
        java.lang.reflect.Method onHtml = bridge.getClass().getMethod("onHtml", String.class);
        onHtml.setAccessible(true);
        onHtml.invoke(bridge, "<ul>game</ul>");
        // Rows appear only after the looper has run, so this polls for up to 5 s.
        assertTrue(runUntil(5000, () -> search.binding.rv.getAdapter() != null && search.binding.rv.getAdapter().getItemCount() > 0));
        // the next page is read into its own list: the one on screen stays as it is until then
        androidx.recyclerview.widget.RecyclerView.Adapter<?> shown = search.binding.rv.getAdapter();
        int rows = shown.getItemCount();
        // join waits for the parse to finish, so the count below is read after it has run but
        // before the looper delivers anything.
        Thread next = new Thread(() -> GameSearchActivity.parseSearchResult(search, "<ul>other games</ul>"));
        next.start();
        next.join();
        assertEquals(rows, shown.getItemCount());
        idle(300);
        // Measuring and laying out by hand makes the adapter bind rows, so getChildAt(0) has a row
        // to click.
        search.binding.rv.measure(1000, 1000);
        search.binding.rv.layout(0, 0, 1000, 1000);
        click(search.binding.rv.getChildAt(0));
        // follow checks that the click started GameBrowserActivity and builds it from that intent.
        GameBrowserActivity game = follow(search, GameBrowserActivity.class);
        assertNotNull(shadowOf(find(game.binding.root, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void downloadListShowsLiveTasksAndClearsThem() throws Exception {
        MainActivity main = startApp();
        // Selecting the second tab puts TwoFragment in place; the idle lets the fragment
        // transaction run.
        main.binding.navigation.setSelectedItemId(R.id.navigation_two);
        idle(500);
        // The fragment is found by type among the manager's fragments; its search card opens the
        // download list.
        click(((TwoFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TwoFragment).findFirst().get()).binding.searchCard);
        DownActivity down = follow(main, DownActivity.class);
        // Rows present when the list opens, so the wait below needs exactly one more, whatever
        // tasks are already there.
        int before = down.binding.rv.getAdapter().getItemCount();

        // a task started while the list is open shows up through Aria's callbacks with its state
        String file = SERVER + "/files/live.bin";
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "live.bin").getPath();
        // ignoreCheckPermissions skips Aria's storage check; the file goes to the app's cache
        // directory.
        Aria.download(down).load(file).ignoreCheckPermissions().setFilePath(path).create();
        assertTrue(runUntil(10000, () -> down.binding.rv.getAdapter().getItemCount() == before + 1));
        idle(1500);
        down.binding.rv.measure(1000, 2000);
        down.binding.rv.layout(0, 0, 1000, 2000);
        // The new task is expected to be the first row.
        ItemDownBinding row = ItemDownBinding.bind(down.binding.rv.getChildAt(0));
        assertEquals("live.bin", row.name.getText().toString());
        int state = Aria.download(down).getFirstDownloadEntity(file).getState();
        // The task's state indexes R.array.down_states, so a state of 2 must show the array's
        // third string at the start.
        assertTrue(row.state.getText().toString().startsWith(down.getResources().getStringArray(R.array.down_states)[state]));

        // The icon card shows the action list, whose first row clears every task, hides the list
        // again and empties both the adapter and Aria's store.
        click(down.binding.iconCard);
        assertEquals(View.VISIBLE, down.binding.switchLayout.getVisibility());
        down.binding.switchRv.measure(1000, 1000);
        down.binding.switchRv.layout(0, 0, 1000, 1000);
        click(down.binding.switchRv.getChildAt(0));
        assertEquals(View.INVISIBLE, down.binding.switchLayout.getVisibility());
        assertEquals(0, down.binding.rv.getAdapter().getItemCount());
        List<AbsEntity> left = Aria.download(down).getTotalTaskList();
        // Aria may return null instead of an empty list when no tasks remain, so both are
        // accepted.
        assertTrue(left == null || left.isEmpty());
    }

    @Test
    public void appDetailsShowsSharesAndDownloadsTheChosenLink() {
        startApp();
        // The key the screen reads its extras under, whatever its value; the test reuses it as the
        // link maps' key and as the permission it grants.
        String key = AppDetailsActivity.stringDecrypt("", 53);
        AppDetailsActivity shown = details(new Intent().putExtra(key, "Demo 1.2"));
        assertEquals("Demo 1.2", shown.binding.name.getText().toString());
        // Share goes out wrapped in a chooser; the inner intent in EXTRA_INTENT must carry the
        // config's value under the same key.
        click(shown.binding.shareCard);
        Intent chooser = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.valueOf(StartActivity.config.get(key)), share.getStringExtra(key));

        ArrayList<HashMap<String, Object>> links = new ArrayList<>();
        links.add(entry(key, SERVER + "/apps/one.apk"));
        links.add(entry(key, SERVER + "/apps/two.apk"));
        // The links travel as a serializable list extra under the same key the name used.
        AppDetailsActivity app = details(new Intent().putExtra(key, links));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key);
        click(app.binding.download);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking item 1 and confirming opens a second dialog; its button1 starts only two.apk,
        // opens DownActivity and closes that dialog.
        choice.getListView().setItemChecked(1, true);
        click(choice.getButton(AlertDialog.BUTTON_POSITIVE));
        Dialog down = ShadowDialog.getLatestDialog();
        click(down.findViewById(R.id.button1));
        assertTrue(Aria.download(app).taskExists(SERVER + "/apps/two.apk"));
        assertFalse(Aria.download(app).taskExists(SERVER + "/apps/one.apk"));
        assertEquals(DownActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(down.isShowing());
    }

    @Test
    public void appDetailsAsksForStorageAndNeedsLinks() {
        startApp();
        String key = AppDetailsActivity.stringDecrypt("", 53);
        ArrayList<HashMap<String, Object>> links = new ArrayList<>();
        links.add(entry(key, SERVER + "/apps/one.apk"));
        AppDetailsActivity app = details(new Intent().putExtra(key, links));
        // Without the grant, the dialog that appears has no list of links.
        click(app.binding.download);
        assertNull("no storage permission: no link choice", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView());

        // the app store row's intent ends with the row's position under the same (blank) key, so no links arrive
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(key);
        AppDetailsActivity row = details(new Intent().putExtra(key, links).putExtra(key, 3));
        Dialog before = ShadowDialog.getLatestDialog();
        click(row.binding.download);
        // The latest dialog is unchanged, so no choice opened; a toast is shown instead.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void randomVideoPlaysNextPicksApiAndDownloads() throws Exception {
        MainActivity main = startApp();
        // The server thread adds while the test thread reads, so the list must be thread-safe.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        String video = SERVER + "/v/clip.mp4";
        // resultKey is private and static, so it is called by reflection with a null receiver; the
        // API answers with a JSON object mapping it to the video URL.
        java.lang.reflect.Method resultKey = RandomBeautiesActivity.class.getDeclaredMethod("resultKey");
        resultKey.setAccessible(true);
        HttpServer api = api(new com.google.gson.Gson().toJson(entry((String) resultKey.invoke(null), video)), asked);
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        // the API list belongs to the fetched config; the stand-in's config has none
        String key = RandomBeautiesActivity.stringDecrypt("", 85);
        // These lists are static on StartActivity, so the finally block clears them for later
        // tests.
        StartActivity.random_beauties_api.add(entry(key, base + "/one"));
        StartActivity.random_beauties_api.add(entry(key, base + "/two"));
        try {
            RandomBeautiesActivity random = Robolectric.buildActivity(RandomBeautiesActivity.class,
                    new Intent(main, RandomBeautiesActivity.class)).setup().get();
            // Opening the screen asks the first API once.
            assertTrue(runUntil(5000, () -> asked.size() == 1));
            assertEquals("/one", asked.get(0));
            click(random.binding.button1);
            assertTrue("next asks the API again", runUntil(5000, () -> asked.size() == 2));

            // Menu item 0 opens the API picker; choosing item 1 makes the third request go to
            // /two.
            shadowOf(random).clickMenuItem(0);
            AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
            pick.getListView().setItemChecked(1, true);
            click(pick.getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(runUntil(5000, () -> asked.size() == 3));
            assertEquals("/two", asked.get(2));
            idle(500);

            // The save dialog's negative button opens the video URL in a view intent, and its
            // positive button starts an Aria task and then DownActivity.
            click(random.binding.button2);
            AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
            click(save.getButton(AlertDialog.BUTTON_NEGATIVE));
            assertEquals(Uri.parse(video), shadowOf(random).getNextStartedActivity().getData());
            click(random.binding.button2);
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(Aria.download(random).taskExists(video));
            assertEquals(DownActivity.class.getName(), shadowOf(random).getNextStartedActivity().getComponent().getClassName());
            // the copy closes the dialog and stops at the hidden (blank) clipboard service name
            click(random.binding.button2);
            AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
            assertThrows(NullPointerException.class, copy.getButton(AlertDialog.BUTTON_NEUTRAL)::performClick);
            assertFalse(copy.isShowing());
        } finally {
            StartActivity.random_beauties_api.clear();
            // A delay of 0 closes the server at once, without waiting for open exchanges.
            api.stop(0);
        }
    }

    @Test
    public void buyerShowLoadsARandomImageAndSwitchesApi() throws Exception {
        MainActivity main = startApp();
        // An 8 by 8 PNG in the cache directory; the API's whole reply is this file's path, which
        // the screen then shows as the image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        try (OutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        HttpServer api = api(png.getPath(), asked);
        String base = "http://127.0.0.1:" + api.getAddress().getPort();
        String key = BuyerWeifareActivity.stringDecrypt("", 118);
        StartActivity.buyer_weifar_api.add(entry(key, base + "/a"));
        StartActivity.buyer_weifar_api.add(entry(key, base + "/b"));
        try {
            BuyerWeifareActivity buyer = Robolectric.buildActivity(BuyerWeifareActivity.class,
                    new Intent(main, BuyerWeifareActivity.class)).setup().get();
            // a save before the picture has come saves nothing and does not crash
            click(buyer.binding.button2);
            idle(500);
            // The application started no activity, so the early save opened no crash screen.
            assertNull("crash screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertTrue("the image the API names is shown",
                    runUntil(10000, () -> buyer.binding.img.getDrawable() instanceof android.graphics.drawable.BitmapDrawable));
            assertEquals("/a", asked.get(0));

            // Menu item 0 switches the API and item 1 opens the download list.
            shadowOf(buyer).clickMenuItem(0);
            AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
            pick.getListView().setItemChecked(1, true);
            click(pick.getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(runUntil(5000, () -> asked.size() == 2));
            assertEquals("/b", asked.get(1));
            shadowOf(buyer).clickMenuItem(1);
            assertEquals(DownActivity.class.getName(), shadowOf(buyer).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StartActivity.buyer_weifar_api.clear();
            api.stop(0);
        }
    }

    @Test
    public void atlasExtractsTheImageSetAndDownloadsAll() {
        MainActivity main = startApp();
        String key = AtlasActivity.stringDecrypt("", 58);
        // A one-entry atlas list, so the screen has an API to read.
        StartActivity.atlas_api.add(entry(key, key));
        try {
            // the tool catalogue starts this screen without the extras it reads: it is built with them
            ActivityController<AtlasActivity> screen = Robolectric.buildActivity(AtlasActivity.class,
                    new Intent(main, AtlasActivity.class).putExtra(key, "my set 42"));
            // the rows are laid out, but the size a row shows is read under a hidden (blank) key that
            // the row does not carry, and Double.parseDouble("null") ends its binding
            NumberFormatException stop = assertThrows(NumberFormatException.class, () -> {
                screen.setup();
                // The condition never holds, so the looper runs the full 15 s and any work posted
                // back is delivered inside assertThrows.
                runUntil(15000, () -> false);
            });
            // The controller still holds the activity even though setup threw.
            AtlasActivity atlas = screen.get();
            // The stack trace pins the exception to the adapter's binding and to nothing else.
            assertTrue(Log.getStackTraceString(stop).contains("ShortVideoAdapter.onBindView"));
            assertTrue(atlas.binding.rv.getAdapter().getItemCount() > 0);
            assertEquals(View.VISIBLE, atlas.binding.fab.getVisibility());
            // the rows' link key is hidden (blank) where download-all reads it, so no task can start
            // (clicked without running the looper, which would lay the rows out again)
            atlas.binding.fab.performClick();
            assertEquals(DownActivity.class.getName(), shadowOf(atlas).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StartActivity.atlas_api.clear();
        }
    }
}
