/*
 * Robolectric tests for the video parse, short video, shared-page video, IPTV, video search, video
 * site and live channel screens, checking what each shows, plays, copies and opens. Before each
 * test, every media source gets a fixed duration and the static API lists in StartActivity are
 * emptied, so a test sees only the entries it adds. serve starts a loopback HTTP server kept in
 * site, and the After method stops it. The helpers open, paste, request and dialog start a screen,
 * paste into an input, feed a web view's request to its client and fetch the latest dialog. url
 * and clipboard read back what was played or copied.
 */
package com.app.heitao2026613;

import static com.app.heitao2026613.MainBJobsTest.clickRow;
import static com.app.heitao2026613.MainBJobsTest.entry;
import static com.app.heitao2026613.MainBJobsTest.find;
import static com.app.heitao2026613.MainBJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;


import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import com.app.heitao2026613.fragment.VideoListFragment;
import com.app.heitao2026613.tools.IptvActivity;
import com.app.heitao2026613.tools.LiveListActivity;
import com.app.heitao2026613.tools.LivePlayActivity;
import com.app.heitao2026613.tools.PlayerActivity;
import com.app.heitao2026613.tools.ShortVideoWebActivity;
import com.app.heitao2026613.tools.VideoActivity;
import com.app.heitao2026613.tools.VideoDetailsActivity;
import com.app.heitao2026613.tools.VideoSearchActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Video parse, short video, video sites and players. Config keys are hidden, so "";
 * the players are given their URL (Robolectric's media player plays nothing).
 */
public class VideoJobsTest extends AppTest {
    /**
     * Null until serve binds a server. serve only searches for a port while this is null, and
     * stopSite stops the server after the test.
     */
    private HttpServer site;

    @Before
    public void playAnythingWithNoApis() {
        // Every data source reports a 60000 ms duration and no preparation delay, so prepare
        // completes at once for any address.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        StartActivity.movies.clear();
        StartActivity.movies_api.clear();
        StartActivity.shortvideo_api.clear();
    }

    @After
    public void stopSite() {
        // Tests that never call serve leave site null.
        if (site != null) {
            site.stop(0);
        }
    }

    /** A made-up site answering every request with {@code body}, on a port the app's link pattern takes. */
    String serve(String body) throws Exception {
        // The search starts at a random port from 9000 to 9899 and moves up by one on each
        // BindException. For example, if 9412 is taken, 9413 is tried next.
        for (int port = 9000 + new java.util.Random().nextInt(900); site == null; port++) {
            try {
                site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (java.net.BindException e) {
                // taken: try the next one
            }
        }
        // Every path gets status 200 with the same body. The exact byte length is sent, so the
        // reply has a fixed length instead of being chunked.
        site.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        site.start();
        // The address ends with a slash so callers can append a path, as with share/7.
        return "http://127.0.0.1:" + site.getAddress().getPort() + "/";
    }

    /**
     * The hub HomeToolsFragment stops in onInitView on its hidden gradient colours (""), so its
     * tiles' Intents are built here as its click handlers build them.
     */
    static <T extends android.app.Activity> T open(MainActivity main, Class<T> screen) {
        // setup runs create, start and resume, so the returned screen is visible and its views are
        // bound.
        return Robolectric.buildActivity(screen, new Intent(main, screen)).setup().get();
    }

    static String url(VideoView view) {
        // mUrl is the address the player was last given, read from VideoView's private field.
        return ReflectionHelpers.getField(view, "mUrl");
    }

    static ClipboardManager clipboard(Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    static void paste(TextInputLayout layout, String text) {
        // The clipboard is filled first because the end icon pastes from it, as the short video
        // test's check of the edit text confirms.
        clipboard(layout.getContext()).setPrimaryClip(ClipData.newPlainText("", text));
        click(layout.findViewById(com.google.android.material.R.id.text_input_end_icon));
    }

    /** What a page loaded in {@code web} asks for, as its WebViewClient sees it. */
    static void request(WebView web, String address) {
        // The proxy answers only getUrl. Every other method returns null, so a client that called
        // a method returning a primitive would get a NullPointerException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(VideoJobsTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> "getUrl".equals(m.getName()) ? Uri.parse(address) : null);
        // The intercepted response is ignored; only the client's side effects count.
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request);
        idle(200);
    }

    static AlertDialog dialog() {
        // The latest dialog must be an androidx AlertDialog, or the cast fails.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks {@code view}, which must open a drawer whose hidden colour ("") stops it in onCreate. */
    static void drawerStopsOnHiddenColour(View view, String drawer) {
        // fail throws an AssertionError, which is not a RuntimeException, so the catch below
        // cannot swallow it.
        try {
            view.performClick();
            fail("the drawer opened");
        } catch (RuntimeException e) {
            String trace = java.util.Arrays.toString(e.getStackTrace());
            // The stack trace must show both the colour parse and the named drawer's onCreate. The
            // dot after the drawer name keeps CustomDrawerPopupView from matching
            // CustomDrawerPopupView1.
            assertTrue(trace, trace.contains("Color.parseColor") && trace.contains(drawer + ".onCreate"));
        }
    }

    @Test
    public void videoParseSniffsAndPlaysALinkAndOpensAMovieInTheBrowser() {
        MainActivity main = startApp();
        // Two parse APIs are added so that choosing the second one can be seen in the sniffer's
        // address.
        StartActivity.movies_api.add(entry("https://one.example/?url="));
        StartActivity.movies_api.add(entry("https://two.example/?url="));
        StartActivity.movies.add(entry("https://movies.example/film"));
        // ToolFragment tells its tiles apart by hidden names, so the tile's Intent is built here.
        VideoParseActivity parse = open(main, VideoParseActivity.class);
        shadowOf(parse).clickMenuItem(0);
        // Position 1 picks the second API, whose prefix the sniffer address starts with once the
        // positive button is pressed.
        dialog().getListView().performItemClick(null, 1, 1);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        paste(parse.binding.textInputLayout, "https://v.example/play/1");
        click(parse.binding.fab);
        WebView sniffer = ReflectionHelpers.getField(parser.SongMapType.instance, "webView");
        // The sniffer address is the chosen API's prefix with the pasted link appended as is.
        assertEquals("https://two.example/?url=https://v.example/play/1", shadowOf(sniffer).getLastLoadedUrl());
        // An m3u8 request is taken as the media, which shows the player layout and gives the
        // player the full address, query included.
        request(sniffer, "https://cdn.example/v/1.m3u8?t=2");
        assertEquals(View.VISIBLE, parse.binding.layout.getVisibility());
        assertEquals("https://cdn.example/v/1.m3u8?t=2", url(parse.binding.videoview));
        click(parse.binding.button1);
        assertEquals("https://cdn.example/v/1.m3u8?t=2", clipboard(parse).getPrimaryClip().getItemAt(0).getText().toString());
        // button2 hands the address to another app as the data of the started Intent.
        click(parse.binding.button2);
        assertEquals(Uri.parse("https://cdn.example/v/1.m3u8?t=2"), shadowOf(parse).getNextStartedActivity().getData());
        // back in full screen only leaves full screen
        parse.binding.videoview.startFullScreen();
        parse.onBackPressed();
        assertFalse(parse.binding.videoview.isFullScreen());
        assertFalse(parse.isFinishing());
        drawerStopsOnHiddenColour(parse.binding.videoview.findViewById(R.id.speed), "CustomDrawerPopupView");
        drawerStopsOnHiddenColour(parse.binding.videoview.findViewById(R.id.proportion), "CustomDrawerPopupView1");

        // The movie row opens the in-app browser on that movie's address.
        clickRow(parse.binding.moviesRv, 0);
        VideoParseBrowserActivity browser = follow(parse, VideoParseBrowserActivity.class);
        assertEquals("https://movies.example/film", shadowOf(browser.binding.webView).getLastLoadedUrl());
        request(browser.binding.webView, "https://cdn.example/film.mp4");
        click(browser.binding.fab);
        // The negative button opens the sniffed file through a view Intent, and the positive
        // button opens PlayerActivity.
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Uri.parse("https://cdn.example/film.mp4"), shadowOf(browser).getNextStartedActivity().getData());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(PlayerActivity.class.getName(), started(browser));
        // The toolbar's navigation button is read from its private field because it has no id to
        // find it by.
        click(ReflectionHelpers.getField(parse.binding.toolbar, "mNavButtonView"));
        assertTrue(parse.isFinishing());
    }

    @Test
    public void snifferReportsFailureWhenThePageRequestsNoMedia() {
        MainActivity main = startApp();
        StartActivity.movies_api.add(entry("https://one.example/?url="));
        VideoParseActivity parse = open(main, VideoParseActivity.class);
        click(parse.binding.fab);
        // Pressing the button with an empty input marks the input with an error, and typing clears
        // the error.
        assertTrue(parse.binding.textInputLayout.isErrorEnabled());
        parse.binding.textInputEditText.setText("https://v.example/none");
        assertFalse(parse.binding.textInputLayout.isErrorEnabled());
        click(parse.binding.fab);
        WebView sniffer = ReflectionHelpers.getField(parser.SongMapType.instance, "webView");
        // A stylesheet request is not taken as media, so the loading dialog stays up.
        request(sniffer, "https://cdn.example/style.css");
        assertTrue(app.util.UiUtils.currentDialog.isShowing());
        // After 16 seconds on the main looper the wait has given up, closing the dialog and
        // leaving the player hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(app.util.UiUtils.currentDialog.isShowing());
        assertEquals(View.GONE, parse.binding.layout.getVisibility());
    }

    @Test
    public void shortVideoPicksTheApiParsesPlaysCopiesAndDownloads() {
        MainActivity main = startApp();
        // Two entries make a two-row API list; their blank addresses are enough for the list count
        // and the choice.
        StartActivity.shortvideo_api.add(entry(""));
        StartActivity.shortvideo_api.add(entry(""));
        ShortVideoActivity sv = open(main, ShortVideoActivity.class);
        click(sv.binding.fab);
        assertTrue(sv.binding.textInputLayout.isErrorEnabled());
        shadowOf(sv).clickMenuItem(0);
        assertEquals(2, dialog().getListView().getCount());
        dialog().getListView().performItemClick(null, 1, 1);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(sv).clickMenuItem(0);
        // Reopening the list shows position 1 checked, so the choice made before is kept.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        paste(sv.binding.textInputLayout, "my clip");
        assertEquals("my clip", sv.binding.textInputEditText.getText().toString());
        click(sv.binding.fab);
        // Waits up to 5 seconds for the loading dialog to close, which marks the end of the first
        // request.
        assertTrue("no reply", runUntil(5000, () -> !app.util.UiUtils.currentDialog.isShowing()));
        idle(1500); // the answer's parts are requested one by one (the split marker is hidden)

        // The request for one part of the answer tells that it is a video: it plays.
        new ShortVideoLoadCallback(new ShortVideoLoadListener(sv), "s://v.site.com/clip.mp4").onSuccess(new String[] {"video/mp4", "1024"});
        idle(200);
        assertEquals(View.VISIBLE, sv.binding.linear.getVisibility());
        assertTrue(url(sv.binding.videoview), url(sv.binding.videoview).endsWith("v.site.com/clip.mp4"));
        click(sv.binding.button1);
        assertEquals(url(sv.binding.videoview), clipboard(sv).getPrimaryClip().getItemAt(0).getText().toString());
        // Download is offered on a snackbar, and its action opens DownActivity.
        click(sv.binding.button2);
        View snackbar = find(sv.getWindow().getDecorView(), com.google.android.material.snackbar.Snackbar.SnackbarLayout.class);
        click(snackbar.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(DownActivity.class.getName(), started(sv));
        // back in full screen only leaves full screen
        sv.binding.videoview.startFullScreen();
        sv.onBackPressed();
        assertFalse(sv.binding.videoview.isFullScreen());
        assertFalse(sv.isFinishing());
        click(ReflectionHelpers.getField(sv.binding.toolbar, "mNavButtonView"));
        assertTrue(sv.isFinishing());
    }

    @Test
    public void shortVideoWebFindsTheVideoOnTheSharedPage() throws Exception {
        MainActivity main = startApp();
        ShortVideoWebActivity web = open(main, ShortVideoWebActivity.class);
        // The page lives on the local server, so loading it needs no outside network.
        String page = serve("<html></html>") + "share/7";
        // The link is surrounded by other words, and the exact match checked below shows that only
        // the link itself is loaded.
        web.binding.textInputEditText.setText("look: " + page + " now");
        click(web.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        assertTrue("page not loaded", runUntil(5000, () -> page.equals(shadowOf(web.binding.webView).getLastLoadedUrl())));
        Object bridge = shadowOf(web.binding.webView).getJavascriptInterface("kwebview");
        ReflectionHelpers.callInstanceMethod(bridge, "onHtml", ClassParameter.from(String.class,
                "<script>var v={\"src\":\"https:\\/\\/cdn.example\\/a.mp4?x=1\\u0026y=2\"}</script>"));
        idle(200);
        assertEquals("https://cdn.example/a.mp4?x=1&y=2", url(web.binding.videoview));
        // The download button appears only once a video address has been found.
        assertEquals(View.VISIBLE, web.binding.button1.getVisibility());
        click(web.binding.button1);
        assertEquals(DownActivity.class.getName(), started(web));
    }

    @Test
    public void iptvListsFiltersAndPlaysALiveChannel() {
        MainActivity main = startApp();
        IptvActivity iptv = open(main, IptvActivity.class);
        // Waits up to 5 seconds for the channel list to load, then needs more than one channel so
        // that filtering can be seen.
        assertTrue("no channels", runUntil(5000, () -> iptv.binding.rv.getAdapter() != null));
        int all = iptv.binding.rv.getAdapter().getItemCount();
        assertTrue(all > 1);
        iptv.binding.textInputEditText.setText("zz");
        // No channel matches "zz", and clearing the filter brings back the full list.
        assertEquals(0, iptv.binding.rv.getAdapter().getItemCount());
        iptv.binding.textInputEditText.setText("");
        assertEquals(all, iptv.binding.rv.getAdapter().getItemCount());
        clickRow(iptv.binding.rv, 0);
        PlayerActivity player = follow(iptv, PlayerActivity.class);
        assertNotNull(find(player.getWindow().getDecorView(), LiveControlView.class));
        // A live channel plays full screen with the live controller.
        assertTrue(player.binding.videoView.isFullScreen());
    }

    @Test
    public void videoSearchOpensDetailsOfARow() {
        MainActivity main = startApp();
        VideoSearchActivity search = open(main, VideoSearchActivity.class);
        View searchIcon = search.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        AlertDialog before = app.util.UiUtils.currentDialog;
        click(searchIcon);
        // Searching with an empty input leaves the same dialog in place, so no loading dialog was
        // opened.
        assertSame(before, app.util.UiUtils.currentDialog);
        search.binding.textInputEditText.setText("cats");
        // the reply is read with hidden (blank) selectors, where the reading stops
        stopsOnBlankSelector(searchIcon::performClick);
        assertFalse(app.util.UiUtils.currentDialog.isShowing());
        // The row click is driven through ListenerDispatcher because the reading of the reply
        // stopped before any rows were listed.
        new ListenerDispatcher(8, search).onItemClick(search.binding.rv, 0, entry("details/9"));
        Intent next = shadowOf(search).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<VideoDetailsActivity> details = Robolectric.buildActivity(VideoDetailsActivity.class, next);
        // The details screen fails while reading its page, but its title is already set from the
        // Intent.
        stopsOnBlankSelector(details::setup);
        assertEquals("details/9", details.get().binding.ctl.getTitle().toString());
        assertFalse(app.util.UiUtils.currentDialog.isShowing());
    }

    static void stopsOnBlankSelector(Runnable start) {
        // start may throw straight away or leave queued work that throws later. The wait that
        // never succeeds gives that work up to 5 seconds to run, so either failure satisfies
        // assertThrows.
        assertThrows(org.jsoup.helper.ValidationException.class, () -> {
            start.run();
            runUntil(5000, () -> false);
        });
    }

    @Test
    public void videoSiteListsPagesAndPlaysAndLiveListPlaysAChannel() throws Exception {
        MainActivity main = startApp();
        // The blank extra key carries the site path "site/".
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, new Intent(main, VideoActivity.class).putExtra("", "site/")).setup().get();
        assertTrue("no tabs", runUntil(5000, () -> video.binding.viewpager.getAdapter() != null));
        assertTrue(video.binding.tabs.getTabCount() > 1);
        // Each page of the adapter has one tab.
        assertEquals(video.binding.viewpager.getAdapter().getCount(), video.binding.tabs.getTabCount());
        VideoListFragment list = (VideoListFragment) MainBJobsTest.page(video, VideoListFragment.class);
        assertTrue("no rows", runUntil(5000, () -> !list.itemMaps.isEmpty()));
        int rows = list.itemMaps.size();
        list.binding.srl.autoLoadMore();
        assertTrue("no more rows", runUntil(5000, () -> list.itemMaps.size() > rows));
        // a further page that fails (page 3) is asked for again by the next pull
        idle(1000);
        // Stopping the config server makes the next load-more fail.
        server.ConfigServer.stop();
        int more = list.itemMaps.size();
        list.binding.srl.autoLoadMore();
        idle(1500);
        java.util.List<String> asked = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        // A replacement server on the same port records each path and answers with a single byte.
        HttpServer again = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.ConfigServer.PORT), 0);
        again.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write('x');
            ex.close();
        });
        again.start();
        try {
            list.binding.srl.autoLoadMore();
            assertTrue("no rows after the failed page", runUntil(5000, () -> list.itemMaps.size() > more));
            // After pages 1 and 2 loaded, the failed pull was for page 3, and the last path asked
            // here ends with 3, so that page is asked for again.
            assertTrue(asked.toString(), asked.get(asked.size() - 1).endsWith("3"));
        } finally {
            again.stop(0);
        }
        // The config server is started again for the rest of this test and for later tests.
        server.ConfigServer.start(server.ConfigServer.PORT);
        // a rotation re-creates the screen, and its restored page still lists its own address
        VideoActivity turned = restore(video);
        assertTrue("no tabs after a rotation", runUntil(5000, () -> turned.binding.viewpager.getAdapter() != null));
        VideoListFragment kept = (VideoListFragment) MainBJobsTest.page(turned, VideoListFragment.class);
        assertTrue("no rows after a rotation", runUntil(5000, () -> !kept.itemMaps.isEmpty()));
        // The restored page lists the same address, str, as the page before the rotation.
        assertEquals((Object) ReflectionHelpers.getField(list, "str"), ReflectionHelpers.getField(kept, "str"));
        clickRow(list.binding.rv, 0);
        PlayerActivity player = follow(video, PlayerActivity.class);
        // A row from the site plays without the live controller.
        assertNull(find(player.getWindow().getDecorView(), LiveControlView.class));

        // Two channels under blank keys, so the list shows two rows.
        String live = serve("{\"\":[{\"\":\"Channel one\"},{\"\":\"Channel two\"}]}");
        LiveListActivity channels = Robolectric.buildActivity(LiveListActivity.class, new Intent(main, LiveListActivity.class).putExtra("", live)).setup().get();
        assertTrue("no channels", runUntil(5000, () -> channels.binding.rv.getAdapter() != null));
        assertEquals(2, channels.binding.rv.getAdapter().getItemCount());
        clickRow(channels.binding.rv, 1);
        LivePlayActivity play = follow(channels, LivePlayActivity.class);
        // A channel from the live list plays with the live controller.
        assertNotNull(find(play.getWindow().getDecorView(), LiveControlView.class));
    }
}
