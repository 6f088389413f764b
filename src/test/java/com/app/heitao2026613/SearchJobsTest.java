/*
 * Robolectric tests that drive the app search, the cloud folder screen, the multi-search screen
 * and the page wallpaper search, checking what each screen shows and which screen it opens next.
 * The helpers page, row and startedClass find a hosted fragment, bring a list row into view and
 * read the next started Intent. searchWithResults builds a two-row search screen that three of the
 * tests start from. Replies are handed straight to the app's callback classes, with their keys
 * produced by the app's own decryptString and decodeHexXor. Start-up, waiting and rotation come
 * from the inherited helpers startApp, follow, idle, runUntil and restore.
 */
package com.app.heitao2026613;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.util.UiUtils;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.fragment.FiveFragment;
import com.app.heitao2026613.fragment.HcWallFragment;
import com.app.heitao2026613.fragment.MusicOneFragment;
import com.app.heitao2026613.fragment.OneFragment;
import com.app.heitao2026613.fragment.SniffWebFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * App search, cloud folder, multi-search. The searches' typed-query actions stop at the
 * hidden (blank) input-method service name, and the lists are read under hidden keys, so the
 * results are handed to the app's own result callbacks, keyed with the app's own decoders.
 */
public class SearchJobsTest extends AppTest {

    /**
     * Looks only in the activity's own support fragment manager, not in child managers. The first
     * fragment that is an instance of type wins. If none matches, the test fails with the class's
     * simple name.
     */
    static <T extends Fragment> T page(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isInstance lets a subclass match as well as the exact class.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * Returns the item view at an adapter position, and fails the test if that row was never
     * bound.
     */
    static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition only knows rows that have been laid out, so the list is
        // scrolled first and the looper is run before the lookup.
        rv.scrollToPosition(position);
        idle(200);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Takes the next started Intent off the shadow activity's queue, so a second call sees the
     * Intent after it.
     */
    static String startedClass(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        // An explicit Intent gives its target class name. An implicit one, such as a view Intent
        // for a link, has no component, so its action is returned instead.
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Home's search card opens the app search; a reply of two rows (a folder and an app) is shown. */
    static SearchAppActivity searchWithResults() {
        MainActivity main = startApp();
        click(page(main, OneFragment.class).binding.searchCard);
        SearchAppActivity search = follow(main, SearchAppActivity.class);
        // The loading dialog is shown first so the test can later check that the reply's callback
        // dismissed it.
        UiUtils.showLoadingDialog(search);
        // Both rows use the same decoded key. Only the first row's value carries the decoded
        // suffix, and the test shows that this suffix makes row 0 open a folder while row 1 opens
        // app details.
        String field = SearchAppResultCallback.decryptString("777f666a");
        String body = new Gson().toJson(Map.of(SearchAppResultCallback.decryptString("6a7f736a"), List.of(
                Map.of(field, "maps" + SearchAppResultCallback.decryptString("e51273013d6f31237f")),
                Map.of(field, "maps app"))));
        // The 2 given here comes back as the int extra of the folder Intent that the first test
        // checks.
        new SearchAppResultCallback(search, 2).onSuccess(body);
        idle(500);
        return search;
    }

    @Test
    public void appSearchShowsResultsThatOpenFolderOrDetails() {
        SearchAppActivity search = searchWithResults();
        // The callback closed the loading dialog shown in searchWithResults.
        assertFalse(UiUtils.currentDialog.isShowing());
        RecyclerView rv = search.binding.rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(rv.getLayoutManager() instanceof StaggeredGridLayoutManager);
        click(row(rv, 0));
        Intent folder = shadowOf(search).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), folder.getComponent().getClassName());
        // The -1 default makes a missing extra fail the test instead of passing by chance.
        assertEquals(2, folder.getIntExtra(SearchAppResultCallback.decryptString("737d7e787f7f6463"), -1));
        click(row(rv, 1));
        assertEquals(AppDetailsActivity.class.getName(), startedClass(search));

        // a reply without the list shows its message
        UiUtils.showLoadingDialog(search);
        // This reply has only the message key and no list, so its text becomes a toast and the
        // list stays as it was.
        new SearchAppResultCallback(search, 0).onSuccess(
                new Gson().toJson(Map.of(SearchAppResultCallback.decryptString("6e7c76"), "nothing found")));
        assertEquals("nothing found", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        click(search.binding.back);
        assertTrue(search.isFinishing());
    }

    @Test
    public void cloudFolderLoadsItsPageAndShowsTheDescriptionSheet() {
        SearchAppActivity search = searchWithResults();
        click(row(search.binding.rv, 0));
        LanzouFolderActivity folder = follow(search, LanzouFolderActivity.class);
        // The sheet can only be tested after the folder's page has loaded, which shows as the
        // content card becoming visible while the refresh layout is idle. The wait is capped at 10
        // seconds.
        assertTrue(runUntil(10000, () -> folder.binding.contentCard.getVisibility() == View.VISIBLE
                && folder.binding.srl.getState() == RefreshState.None));
        String text = folder.binding.content.getText().toString();
        assertFalse(text.isEmpty());
        // Clicking the card opens a dialog that repeats the same description text, and its button1
        // closes it.
        click(folder.binding.contentCard);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(findText(sheet.getWindow().getDecorView(), text));
        click(sheet.findViewById(R.id.button1));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void cloudFolderRowsOpenSubFolderLinkOrDetailsAndAFailedPageIsAskedAgain() {
        SearchAppActivity search = searchWithResults();
        click(row(search.binding.rv, 0));
        LanzouFolderActivity folder = follow(search, LanzouFolderActivity.class);
        // Waits for the first page load to finish, so the load-more below is not merged with it.
        runUntil(10000, () -> folder.binding.srl.getState() == RefreshState.None);

        // load more whose listing fails keeps the page number, so the same page is asked again
        folder.pg = "1";
        List<RefreshState> states = new java.util.ArrayList<>();
        // States are recorded because the layout is already idle before the pull. Seeing Loading
        // proves the load-more really ran before it went back to idle.
        folder.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });
        folder.binding.srl.autoLoadMore();
        assertTrue(runUntil(10000, () -> states.contains(RefreshState.Loading)
                && folder.binding.srl.getState() == RefreshState.None));
        // The failed listing left pg at "1", so the next pull asks for the same page.
        assertEquals("1", folder.pg);

        // Empty overrides leave this request with no reply handling of its own, so only
        // LanzouFolderLoadCallback2's handling of the reply shows on screen.
        LanzouFolderActivity$2 pageRequest = new LanzouFolderActivity$2(folder) {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
        // Three rows are built from these decoded keys. A name with the decoded sub-folder suffix
        // opens another folder, a link is opened as a view Intent, and a type together with a name
        // opens app details.
        String kind = LanzouFolderLoadCallback2.decodeHexXor("10736a66");
        String type = LanzouFolderLoadCallback2.decodeHexXor("17747d71");
        String link = LanzouFolderLoadCallback2.decodeHexXor("116970");
        String sub = LanzouFolderLoadCallback2.decodeHexXor("821e7f0d31633d2f73");
        // New rows are appended after the rows already loaded, so positions before, before + 1 and
        // before + 2 are the three rows added here.
        int before = LanzouFolderActivity.getListmap(folder).size();
        new LanzouFolderLoadCallback2(pageRequest).onSuccess(new Gson().toJson(Map.of(
                LanzouFolderLoadCallback2.decodeHexXor("107f7362"), List.of(
                        Map.of(kind, "docs" + sub),
                        Map.of(link, "https://example.org/app"),
                        Map.of(type, "apk", kind, "tool")))));
        idle(300);
        RecyclerView rv = folder.binding.rv;
        assertEquals(before + 3, rv.getAdapter().getItemCount());
        click(row(rv, before));
        Intent subFolder = shadowOf(folder).getNextStartedActivity();
        assertEquals(LanzouFolderActivity.class.getName(), subFolder.getComponent().getClassName());
        String index = LanzouFolderLoadCallback2.decodeHexXor("147172747373686f");
        assertEquals(2, subFolder.getIntExtra(index, -1));
        click(row(rv, before + 1));
        Intent open = shadowOf(folder).getNextStartedActivity();
        assertEquals("https://example.org/app", String.valueOf(open.getData()));
        click(row(rv, before + 2));
        assertEquals(AppDetailsActivity.class.getName(), startedClass(folder));
    }

    @Test
    public void multiSearchOpensFromWebPageAndSearchesTheQuery() throws Exception {
        MainActivity main = startApp();
        click(page(main, FiveFragment.class).binding.searchCard);
        SearchActivity search = follow(main, SearchActivity.class);
        // The result pages stay hidden until a category is chosen from the switch list.
        assertEquals(View.GONE, search.binding.viewpager.getVisibility());
        search.binding.searchEdit.setText("cats");
        // a category row of the switch sheet (its button stops at the hidden input-method service name)
        assertThrows(NullPointerException.class, search.binding.switchButton::performClick);
        // Choosing category 0 shows the pages and starts the search for the typed text.
        click(row(search.binding.switchRv, 0));
        idle(1000);
        assertEquals(View.VISIBLE, search.binding.viewpager.getVisibility());
        // the chosen category stands out in the sheet
        assertNotEquals(((MaterialCardView) row(search.binding.switchRv, 0)).getCardBackgroundColor().getDefaultColor(),
                ((MaterialCardView) row(search.binding.switchRv, 1)).getCardBackgroundColor().getDefaultColor());

        // the web sniffer loads the query, and each resource its page loads is probed and listed
        SniffWebFragment sniff = search.sniffWebFragment;
        WebView web = sniff.mAgentWeb.getWebCreator().getWebView();
        // The sniffer is given the raw query text, "cats", as its address.
        assertEquals("cats", shadowOf(web).getLastLoadedUrl());
        // back goes one page back in the sniffer's history and keeps the screen
        shadowOf(web).setCanGoBack(true);
        search.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(search.isFinishing());
        shadowOf(web).setCanGoBack(false);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // the list a resource joins is chosen by hidden (blank) type markers
        client.onLoadResource(web, search.getString(R.string.server_url) + "pic.png");
        // A resource under the app's server address ending in pic.png joins exactly one of the
        // three lists, so their sum becomes 1.
        assertTrue(runUntil(10000, () -> sniffed(sniff) == 1));
        // A new page start empties all three lists, taking the sum back to 0.
        client.onPageStarted(web, "cats", null);
        assertEquals(0, sniffed(sniff));

        // every search page asks for the query and shows its list when the reply comes
        ViewPager2Adapter pages = (ViewPager2Adapter) search.binding.viewpager.getAdapter();
        // Each page is visited so that ViewPager2, which creates fragments as they come into view,
        // creates every search page and its request starts.
        for (int i = 1; i < pages.getItemCount(); i++) {
            search.binding.viewpager.setCurrentItem(i, false);
            idle(100);
        }
        assertTrue(runUntil(10000, () -> search.musicOneFragment.binding.rv.getAdapter() != null
                && search.vxatAppFragment.binding.rv.getAdapter() != null
                && search.hlxAppFragment.binding.rv.getAdapter() != null));
        for (int i = 0; i < pages.getItemCount(); i++) {
            // Comparing with the field works because createFragment hands back the same fragment
            // instance the activity holds.
            if (pages.createFragment(i) == search.vxatAppFragment) {
                search.binding.viewpager.setCurrentItem(i, false);
            }
        }
        click(row(search.vxatAppFragment.binding.rv, 0));
        assertEquals(BrowserActivity.class.getName(), startedClass(search));

        // a song row's click (kind 7) asks the setting's address for the song behind the loading
        // dialog; the reply (MusicOneLoadCallback) opens the player sheet and plays the stream it names
        MusicOneFragment one = search.musicOneFragment;
        // The player is read from the fragment's private field so its state can be checked after
        // the row click.
        MediaPlayer player = ReflectionHelpers.getField(one, "mediaPlayer");
        // The stub server answers /song/7 with a JSON object whose blank key holds the stream
        // address, and answers every other path with one song row.
        MusicJobsTest.reply(path -> path.equals("/song/7") ? "{\"\":\"" + MusicJobsTest.BASE + "/7.mp3\"}" : MusicJobsTest.rows("song/7"));
        try {
            for (int i = 0; i < pages.getItemCount(); i++) {
                if (pages.createFragment(i) == one) {
                    search.binding.viewpager.setCurrentItem(i, false);
                }
            }
            // The finally block stops the stub server and clears the shared static, even if an
            // assertion fails, so later tests do not reach it.
            one.refresh("cats");
            assertTrue(runUntil(5000, () -> one.binding.rv.getAdapter().getItemCount() == 1));
            // performClick is used without the idle that click may add, so the loading dialog is
            // still showing on the next line.
            row(one.binding.rv, 0).performClick();
            assertTrue(UiUtils.currentDialog.isShowing());
            assertTrue(runUntil(5000, player::isPlaying));
            assertFalse(UiUtils.currentDialog.isShowing());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            // The player was given exactly the stream address that the reply named.
            assertEquals(DataSource.toDataSource(MusicJobsTest.BASE + "/7.mp3"), shadowOf(player).getDataSource());
        } finally {
            MusicJobsTest.api.stop(0);
            MusicJobsTest.api = null;
        }

        // a music page's view, once gone, holds no player and updates no progress
        MediaPlayer two = ReflectionHelpers.getField(search.musicTwoFragment, "mediaPlayer");
        // Detaching both music pages destroys their views. Their players end up in END and the
        // progress runnable is no longer queued.
        search.getSupportFragmentManager().beginTransaction().detach(one).detach(search.musicTwoFragment).commitNow();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(two).getState());
        assertFalse(((android.os.Handler) ReflectionHelpers.getField(one, "handler")).hasCallbacks(ReflectionHelpers.getField(one, "runnable")));

        // a rotation re-creates the screen with its search pages
        SearchActivity turned = restore(search);
        click(row(turned.binding.switchRv, 0));
        idle(1000);
        // The restored screen builds the same number of search pages as before the rotation.
        assertEquals(pages.getItemCount(), turned.binding.viewpager.getAdapter().getItemCount());
    }

    @Test
    public void pageWallpaperSearchTakesThePageImagesLoadsMoreAndRefreshes() {
        // nothing in the app adds HcWallFragment: it is hosted here as SearchActivity hosts its pages
        SearchActivity search = org.robolectric.Robolectric.buildActivity(SearchActivity.class).setup().get();
        HcWallFragment wall = new HcWallFragment("cats");
        search.getSupportFragmentManager().beginTransaction().add(android.R.id.content, wall).commitNow();
        WebView web = ReflectionHelpers.getField(wall, "webView");
        // The web view is given the keyword followed by the page number, so page 1 of "cats" is
        // "cats1".
        assertTrue(runUntil(3000, () -> "cats1".equals(shadowOf(web).getLastLoadedUrl())));
        // Two img tags, one in lower and one in upper case, one with double and one with single
        // quotes, both become rows.
        page(web, "<img src=\"https://img.example/1.jpg\"><p><IMG alt=x src='https://img.example/2.jpg'>");
        assertEquals(2, wall.binding.rv.getAdapter().getItemCount());
        wall.binding.srl.autoLoadMore();
        assertTrue(runUntil(3000, () -> "cats2".equals(shadowOf(web).getLastLoadedUrl())));
        // Page 2 adds just one of its two tags, taking the count from 2 to 3.
        page(web, "<img src=\"https://img.example/3.jpg\"><img src=\"/local.jpg\">");
        assertEquals(3, wall.binding.rv.getAdapter().getItemCount());
        idle(1000);
        // A refresh goes back to page 1 and replaces the list, so the single image on that page
        // leaves one row.
        wall.binding.srl.autoRefresh();
        assertTrue(runUntil(3000, () -> "cats1".equals(shadowOf(web).getLastLoadedUrl())));
        page(web, "<img src=\"https://img.example/4.jpg\">");
        assertEquals(1, wall.binding.rv.getAdapter().getItemCount());
        // a page that the system re-creates keeps its keyword
        HcWallFragment again = (HcWallFragment) restore(search).getSupportFragmentManager().findFragmentById(android.R.id.content);
        WebView restored = ReflectionHelpers.getField(again, "webView");
        assertTrue(runUntil(3000, () -> "cats1".equals(shadowOf(restored).getLastLoadedUrl())));
    }

    /** The HTML of the page loaded in {@code web}, handed back through its script bridge. */
    static void page(WebView web, String html) {
        // Calls onHtml on the object registered under "kwebview", as the page's script would. The
        // idle then lets the list update before the caller counts rows.
        ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("kwebview"), "onHtml",
                ReflectionHelpers.ClassParameter.from(String.class, html));
        idle(300);
    }

    static int sniffed(SniffWebFragment sniff) {
        // Sums the images, videos and audio the sniffer has collected.
        return SniffWebFragment.getImageList(sniff).size() + SniffWebFragment.getVideoList(sniff).size()
                + SniffWebFragment.getAudioList(sniff).size();
    }
}
