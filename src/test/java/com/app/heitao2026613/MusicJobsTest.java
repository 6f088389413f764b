/*
 * Robolectric tests for the music player (MusicActivity with MediaService and PlaybackConnection),
 * the song search screens and the movie screens. reply takes over the config server's port with a
 * JDK HttpServer whose body comes from a function of the request path, and makes every MediaPlayer
 * source a 200 s media that is ready at once. stopApi runs after each test, stopping that server
 * and clearing the static song API lists. Some tests also call it mid-test to make requests fail
 * before calling reply again. openPlayer binds the service, seeds the static queue and bridges the
 * framework controller and session through proxies. The tests then click views and use runUntil to
 * wait for lists to reach given row counts.
 */
package com.app.heitao2026613;

import static com.app.heitao2026613.MainBJobsTest.clickRow;
import static com.app.heitao2026613.MainBJobsTest.entry;
import static com.app.heitao2026613.MainBJobsTest.page;
import static com.app.heitao2026613.MainBJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Process;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.app.heitao2026613.movie.activity.MovieActivity;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;
import com.app.heitao2026613.movie.fragment.MovieFragment;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.app.heitao2026613.music.fragment.MusicTwoFragment;
import com.app.heitao2026613.music.fragment.PlayListAllFragment;
import com.app.heitao2026613.music.fragment.PlayListFragment;
import com.app.heitao2026613.music.notification.MediaService;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.PlayerActivity;
import com.google.android.material.slider.Slider;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import musicplayer.PlaybackConnection;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The music player, the song search screens and the movies. Hidden keys and
 * addresses are blank, so the made-up servers answer under "" keys, at the setting's address.
 * ToolFragment tells its tiles apart by hidden names, so each screen gets the tile's Intent here.
 */
public class MusicJobsTest extends AppTest {
    /**
     * Requests the app sends to the config server's port on loopback reach the server that reply
     * starts.
     */
    static final String BASE = "http://127.0.0.1:" + server.ConfigServer.PORT;
    /**
     * Static so that stopApi can stop it; null while no server runs.
     */
    static HttpServer api;

    /** The app's servers at the setting's address; {@code answer} gives the body for a path. */
    static void reply(Function<String, String> answer) throws Exception {
        // The config server must let go of the port first, because HttpServer.create fails to bind
        // a port that is already in use.
        server.ConfigServer.stop();
        api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.ConfigServer.PORT), 0);
        api.createContext("/", ex -> {
            // The answer sees only the decoded path, without the query. Every reply is status 200
            // with the UTF-8 byte length as its content length.
            byte[] b = answer.apply(ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        api.start();
        // every stream the players are given is a 200 s song, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    @After
    public void stopApi() {
        // Guards the tests that never call reply.
        if (api != null) {
            api.stop(0);
            api = null;
        }
        // The lists are static, so entries a test adds would otherwise carry into the next test.
        StartActivity.qq_music_api.clear();
        StartActivity.netease_music_api.clear();
    }

    /** A list of rows under the hidden key: {"":[{"":name},...]}. */
    static String rows(String... names) {
        // "{\"\":[" is 5 characters, so a length over 6 means a row was already written and the
        // next one needs a comma. Example: rows("a","b") gives {"":[{"":"a"},{"":"b"}]}, and
        // rows() gives {"":[]}.
        StringBuilder s = new StringBuilder("{\"\":[");
        for (String n : names) {
            s.append(s.length() > 6 ? "," : "").append("{\"\":\"").append(n).append("\"}");
        }
        return s.append("]}").toString();
    }

    static int count(RecyclerView rv) {
        // Returns -1 while no adapter is set, so waiting for a count of 0 does not pass before the
        // list exists.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static <T extends Activity> T open(MainActivity main, Class<T> screen, Intent intent) {
        // A null intent means a plain explicit intent for the screen; setup runs the activity up
        // to resumed.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(main, screen) : intent).setup().get();
    }

    /**
     * Opens the music player on a queue of songs (ids and titles) with its media service bound.
     * Robolectric has no media session service (the framework controller's binder to a session is a
     * null proxy), so this plays it too: the app's controller commands reach the session's callback,
     * and the metadata the session publishes reaches the controller.
     */
    static MusicActivity openPlayer(MainActivity main, String... songs) {
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        // The service's binder is registered for bindService, so the app's PlaybackConnection is
        // handed this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(main, MediaService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        MusicActivity.mediaItemList = new ArrayList<>();
        // songs alternates media id and title. Flag 2 is MediaItem.FLAG_PLAYABLE.
        for (int i = 0; i < songs.length; i += 2) {
            MusicActivity.mediaItemList.add(new MediaBrowserCompat.MediaItem(
                    new MediaDescriptionCompat.Builder().setMediaId(songs[i]).setTitle(songs[i + 1]).build(), 2));
        }
        // The queue is set before the activity opens, so the player starts on it.
        MusicActivity music = open(main, MusicActivity.class, null);
        assertTrue("not connected", runUntil(3000, () -> PlaybackConnection.getInstance().isConnected()));
        MediaSession session = (MediaSession) ((MediaSessionCompat) ReflectionHelpers.getField(service, "session")).getMediaSession();
        MediaController controller = (MediaController) PlaybackConnection.getInstance().controller.getMediaController();
        Object stub = ReflectionHelpers.getField(session, "mCbStub");
        Object toSession = ReflectionHelpers.getField(controller, "mSessionBinder");
        // Controller calls are matched by name to the session stub's "on" + name method, which
        // takes two more parameters. The first argument is kept, the pid and uid are inserted
        // after it, and the rest shift along. For example, (x, y) becomes (x, pid, uid, y). Calls
        // with no match go to the original binder.
        ReflectionHelpers.setField(controller, "mSessionBinder", Proxy.newProxyInstance(MusicJobsTest.class.getClassLoader(),
                toSession.getClass().getInterfaces(), (p, m, a) -> {
                    for (Method on : stub.getClass().getMethods()) {
                        if (on.getName().equalsIgnoreCase("on" + m.getName()) && on.getParameterCount() == a.length + 2) {
                            Object[] args = new Object[a.length + 2];
                            args[0] = a[0];
                            args[1] = Process.myPid();
                            args[2] = Process.myUid();
                            System.arraycopy(a, 1, args, 3, a.length - 1);
                            return on.invoke(stub, args);
                        }
                    }
                    return m.invoke(toSession, a);
                }));
        Object fromSession = ReflectionHelpers.getField(session, "mBinder");
        ReflectionHelpers.setField(session, "mBinder", Proxy.newProxyInstance(MusicJobsTest.class.getClassLoader(),
                fromSession.getClass().getInterfaces(), (p, m, a) -> {
                    // Published metadata is fed to the controller's shadow and still passed on, so
                    // the player shows the new song title.
                    if (m.getName().equals("setMetadata")) {
                        shadowOf(controller).executeOnMetadataChanged((MediaMetadata) a[0]);
                    }
                    return m.invoke(fromSession, a);
                }));
        return music;
    }

    static void playing(MusicActivity music, String title, String stream) {
        // Waits for the title, then checks that the service's player plays the stream URL the
        // made-up server returned for that song's id.
        assertTrue(title, runUntil(5000, () -> title.contentEquals(music.binding.songName.getText())));
        assertTrue(MediaService.getMediaPlayer().isPlaying());
        assertEquals(DataSource.toDataSource(BASE + stream), shadowOf(MediaService.getMediaPlayer()).getDataSource());
    }

    static void tab(MusicActivity music, int page) {
        music.binding.tab.getTabAt(page).select();
        idle(300);
    }

    static void songs(MusicActivity music, int count) {
        // Also checks that the pager went back to its first page, where choosing a list is
        // expected to land.
        assertTrue(runUntil(5000, () -> count(music.musicListFragment.binding.rv) == count));
        assertEquals(0, music.binding.viewPager.getCurrentItem());
    }

    @Test
    public void musicPlayerSearchesSongsThenPlaysPausesSkipsAndSeeksItsQueue() throws Exception {
        MainActivity main = startApp();
        // Paths ending in "Love" return two search rows. Any other path returns a stream URL built
        // from it, for example "/7" gives BASE + "/stream/7.mp3".
        reply(path -> path.endsWith("Love") ? rows("Love", "Love again") : BASE + "/stream" + path + ".mp3");
        MusicActivity music = openPlayer(main, "7", "Song A", "8", "Song B");
        assertEquals(3, music.binding.tab.getTabCount());
        // Menu item 0 opens the search dialog.
        shadowOf(music).clickMenuItem(0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("Love");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        songs(music, 2);
        // Loading more asks again with the same reply, adding two more rows for 4 in all.
        music.musicListFragment.binding.srl.autoLoadMore();
        songs(music, 4);

        // a song row's click builds the queue from the rows under hidden (blank) keys, which leaves each
        // item without the media id it needs; the queue is made up here and played as the click does
        PlaybackConnection.getInstance().controller.getTransportControls().play();
        playing(music, "Song A", "/stream/7.mp3");
        // The media length is 200000 ms, which is 200 s, shown as 03:20.
        assertEquals("03:20", music.binding.max.getText().toString());
        MediaPlayer player = MediaService.getMediaPlayer();
        click(music.binding.playFab);
        assertFalse(player.isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, PlaybackConnection.getInstance().controller.getPlaybackState().getState());
        click(music.binding.playFab);
        assertTrue(player.isPlaying());
        click(music.binding.nextButton);
        playing(music, "Song B", "/stream/8.mp3");

        Slider seekbar = music.binding.seekbar;
        seekbar.setValue(60000);
        // Setting the value alone does not seek. Each registered touch listener gets the
        // end-of-drag call that a finger lift would send.
        for (Object l : (List<?>) ReflectionHelpers.getField(seekbar, "touchListeners")) {
            ((Slider.OnSliderTouchListener) l).onStopTrackingTouch(seekbar);
        }
        idle(300);
        // The position may advance a little while idling, so it is checked within [60000, 62000).
        assertTrue(player.getCurrentPosition() >= 60000 && player.getCurrentPosition() < 62000);

        // a song row is laid out; its tap queues the rows, whose media ids are read under hidden (blank) keys
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, () -> clickRow(music.musicListFragment.binding.rv, 1));
        assertEquals("description must have a non-empty media id", stop.getMessage());
    }

    @Test
    public void playlistsChartsAndTagsFillTheSongList() throws Exception {
        MainActivity main = startApp();
        // the playlist page, its charts strip and the tags page all ask the same (hidden, blank) address
        String[] pages = {"{\"\":{\"\":[{\"\":\"5\"}]}}", "{\"\":[" + rows("9") + "]}", "{\"\":[{}," + rows("12", "13") + "]}"};
        AtomicInteger asked = new AtomicInteger();
        reply(path -> path.equals("/") ? pages[asked.getAndIncrement()] : path.equals("/9") ? rows("c1", "c2", "c3", "c4")
                : "{\"\":" + rows("21", "22", "23") + "}");
        MusicActivity music = openPlayer(main);
        // Resets the counter so the first request after the tab switch gets pages[0], whatever was
        // asked while the player opened.
        asked.set(0);
        tab(music, 1);
        RecyclerView lists = page(music, MusicTwoFragment.class).binding.rv;
        assertTrue(runUntil(5000, () -> count(lists) == 2));
        // Playlist row 0 holds a nested charts list. Its first row is "9", which loads the four
        // songs from "/9".
        clickRow(lists.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv), 0);
        songs(music, 4);
        tab(music, 1);
        clickRow(lists, 1);
        songs(music, 3);

        tab(music, 2);
        PlayListAllFragment tags = page(music, PlayListAllFragment.class);
        // The tag list body holds an empty object and a group with tags "12" and "13", giving two
        // rows.
        assertTrue(runUntil(5000, () -> count(tags.binding.flRv) == 2));
        clickRow(tags.binding.flRv, 1);
        assertEquals(1, tags.binding.viewPager.getCurrentItem());
        for (Fragment f : music.getSupportFragmentManager().getFragments()) {
            // Picks the list page whose argument is tag "13", the one opened by the tag row that
            // was clicked.
            if (f instanceof PlayListFragment && "13".equals(f.requireArguments().getString(""))) {
                clickRow(((PlayListFragment) f).binding.rv, 2);
            }
        }
        songs(music, 3);

        // the tags page, left before its reply comes, takes no reply
        stopApi();
        // The latch holds the reply for up to 5 s, so the request is still pending when the
        // fragment is removed.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        reply(path -> {
            try {
                held.await(5, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return pages[2];
        });
        tags.getRcmTagList();
        music.getSupportFragmentManager().beginTransaction().remove(tags).commitNow();
        // Releasing the reply after removal checks that the late answer does not crash the
        // detached fragment.
        held.countDown();
        idle(1000);
        assertFalse(tags.isAdded());
    }

    /** Waits for the screen's list of two, plays its row {@code row} and returns the screen's player. */
    static MediaPlayer playRow(RecyclerView rv, int row, MediaPlayer player) {
        // Each screen's list comes from rows("track1","track2"), so a count of 2 means it loaded.
        assertTrue("no list", runUntil(5000, () -> count(rv) == 2));
        clickRow(rv, row);
        assertTrue("not playing", runUntil(5000, player::isPlaying));
        return player;
    }

    @Test
    public void songSearchScreensListPlayToggleShowMoreAndDownload() throws Exception {
        MainActivity main = startApp();
        // Paths containing "/track" answer with the stream URL, and any other path answers with
        // the two track rows.
        reply(path -> path.contains("/track") ? "{\"\":\"" + BASE + "/a.mp3\"}" : rows("track1", "track2"));
        StartActivity.qq_music_api.clear();
        StartActivity.qq_music_api.add(entry(BASE + "/qq/"));
        StartActivity.netease_music_api.clear();
        StartActivity.netease_music_api.add(entry(BASE + "/ne/"));
        MusicQqActivity qq = open(main, MusicQqActivity.class, null);
        MediaPlayer player = playRow(qq.binding.rv, 1, MusicQqActivity.getMediaPlayer(qq));
        assertEquals(DataSource.toDataSource(BASE + "/a.mp3"), shadowOf(player).getDataSource());
        // The progress bar's maximum equals the media length of 200000 ms.
        assertEquals(200000, qq.binding.progressBar.getMax());
        click(qq.binding.playCard);
        assertFalse(player.isPlaying());
        click(qq.binding.playCard);
        assertTrue(player.isPlaying());
        // The download card starts DownActivity.
        click(qq.binding.downCard);
        assertEquals(DownActivity.class.getName(), started(qq));

        MusicNeteaseActivity netease = open(main, MusicNeteaseActivity.class, null);
        playRow(netease.binding.rv, 0, MusicNeteaseActivity.getMediaPlayer(netease));
        // The "more" button on row 1 shows a dialog whose message holds the row's stream URL.
        click(netease.binding.rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.more));
        idle(1000);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains(BASE + "/a.mp3"));

        MusicKgActivity kg = open(main, MusicKgActivity.class, null);
        player = playRow(kg.binding.rv, 0, MusicKgActivity.getMediaPlayer(kg));
        click(kg.binding.playCard);
        assertFalse(player.isPlaying());
    }

    @Test
    public void moviesListAFilmSearchItAndPlayAnEpisodeFromItsDetails() throws Exception {
        MainActivity main = startApp();
        List<String> paths = java.util.Collections.synchronizedList(new ArrayList<>());
        // List.add always returns true here, so every path is recorded and answered with three
        // films.
        reply(path -> paths.add(path) ? rows("Film one", "Film two", "Film three") : "");
        MovieActivity movie = open(main, MovieActivity.class, null);
        assertTrue(runUntil(5000, () -> movie.binding.tab.getTabCount() == 6));
        MovieFragment first = page(movie, MovieFragment.class);
        assertTrue(runUntil(5000, () -> count(first.binding.rv) == 3));
        first.binding.srl.autoLoadMore();
        // A pull for more adds a second page of three.
        assertTrue(runUntil(5000, () -> count(first.binding.rv) == 6));
        // a further page that fails is asked for again by the next pull
        String second = paths.get(paths.size() - 1);
        idle(1000);
        stopApi();
        first.binding.srl.autoLoadMore();
        idle(1500);
        reply(path -> paths.add(path) ? rows("Film one", "Film two", "Film three") : "");
        first.binding.srl.autoLoadMore();
        assertTrue(runUntil(5000, () -> count(first.binding.rv) == 9));
        // The retried request must be the second page's path with "30" changed to "60". So the
        // failed pull did not move the paging past the third page.
        assertEquals(second.replace("30", "60"), paths.get(paths.size() - 1));
        clickRow(first.binding.rv, 1);
        // A film row passes its title under the empty extra key.
        assertEquals("Film two", shadowOf(movie).getNextStartedActivity().getStringExtra(""));
        movie.binding.textInputEditText.setText("Heat");
        click(movie.binding.fab);
        Intent search = shadowOf(movie).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), search.getComponent().getClassName());
        // The fab with text typed in opens the search screen with that query.
        assertEquals("Heat", search.getStringExtra(""));
        // With no query the search screen opens on its categories, and a category row becomes the chosen one.
        MovieSearchActivity categories = open(main, MovieSearchActivity.class, null);
        // The row 0 card's colour is taken as the chosen colour. After row 2 is clicked, row 2
        // must show that colour.
        int chosen = ((com.google.android.material.card.MaterialCardView) MainAJobsTest.row(categories.binding.flRv, 0)).getCardBackgroundColor().getDefaultColor();
        clickRow(categories.binding.flRv, 2);
        assertEquals(chosen, ((com.google.android.material.card.MaterialCardView) MainAJobsTest.row(categories.binding.flRv, 2)).getCardBackgroundColor().getDefaultColor());
        // The search screen stops at a hidden (blank) service name; a result row would open the
        // details with every field under the hidden key "", so the last one, the episodes, stays.
        MovieDetailsActivity details = open(main, MovieDetailsActivity.class, new Intent(main, MovieDetailsActivity.class).putExtra("", "ep"));
        // Opened with extra "ep", the details list two episodes.
        assertEquals(2, count(details.binding.rv));
        clickRow(details.binding.rv, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An episode row opens a dialog with "p" as its message. Its negative button opens "p" as
        // a URI, and its positive button starts PlayerActivity.
        assertEquals("p", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(android.net.Uri.parse("p"), shadowOf(details).getNextStartedActivity().getData());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(PlayerActivity.class.getName(), started(details));
    }

    @Test
    public void playerWrapsBackToTheLastSongPlaysOnAfterASongAndReloadsAFailedStream() throws Exception {
        MainActivity main = startApp();
        reply(path -> BASE + "/stream" + path + ".mp3");
        MusicActivity music = openPlayer(main, "7", "Song A", "8", "Song B", "9", "Song C");
        PlaybackConnection.getInstance().controller.getTransportControls().play();
        playing(music, "Song A", "/stream/7.mp3");
        // Going back from the first song wraps round to the last.
        click(music.binding.prevButton);
        playing(music, "Song C", "/stream/9.mp3");
        MediaPlayer player = MediaService.getMediaPlayer();
        // When the last song completes, playback goes on with the first song.
        shadowOf(player).invokeCompletionListener();
        playing(music, "Song A", "/stream/7.mp3");

        // After a player error, the state is STATE_ERROR and the fab does not restart the stream.
        // The sheet's play button reloads it.
        shadowOf(player).invokeErrorListener(1, 0);
        idle(300);
        assertEquals(PlaybackStateCompat.STATE_ERROR, PlaybackConnection.getInstance().controller.getPlaybackState().getState());
        click(music.binding.playFab);
        assertFalse(player.isPlaying());
        click(music.binding.sheetPlayButton);
        assertTrue(runUntil(5000, player::isPlaying));

        // a stopped song starts again from the fab, and a pause while the next song loads holds
        PlaybackConnection.getInstance().controller.getTransportControls().stop();
        idle(300);
        click(music.binding.playFab);
        assertTrue(runUntil(5000, player::isPlaying));
        // Pausing straight after skipping keeps the paused state even once the next song has
        // loaded.
        music.binding.nextButton.performClick();
        PlaybackConnection.getInstance().controller.getTransportControls().pause();
        assertTrue(runUntil(5000, () -> "Song B".contentEquals(music.binding.songName.getText())));
        assertFalse(player.isPlaying());
        assertEquals(PlaybackStateCompat.STATE_PAUSED, PlaybackConnection.getInstance().controller.getPlaybackState().getState());
        click(music.binding.prevButton);
        playing(music, "Song A", "/stream/7.mp3");
    }

    @Test
    public void searchScreensWarnOnAnEmptyWordAndSwitchTheirApi() throws Exception {
        MainActivity main = startApp();
        // Routing: the "/two/" base gives one row, a path ending in "love" gives three, one ending
        // in "c#" gives four, and anything else gives two. getPath decodes escapes, so four rows
        // come back only if the '#' reached the server inside the path.
        reply(path -> path.startsWith("/two/") ? rows("other") : path.endsWith("love") ? rows("a", "b", "c")
                : path.endsWith("c#") ? rows("a", "b", "c", "d") : rows("x", "y"));
        StartActivity.qq_music_api.clear();
        StartActivity.qq_music_api.add(entry(BASE + "/one/"));
        StartActivity.qq_music_api.add(entry(BASE + "/two/"));
        MusicQqActivity qq = open(main, MusicQqActivity.class, null);
        assertTrue(runUntil(5000, () -> count(qq.binding.rv) == 2));
        // Searching with empty text shows one toast.
        click(qq.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        assertEquals(1, ShadowToast.shownToastCount());
        qq.binding.textInputEditText.setText("love");
        click(qq.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        assertTrue(runUntil(5000, () -> count(qq.binding.rv) == 3));
        qq.binding.textInputEditText.setText("c#");
        click(qq.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        assertTrue(runUntil(5000, () -> count(qq.binding.rv) == 4));
        // The source button opens a popup listing both API bases. Picking the second one reloads
        // the list from "/two/", which gives one row.
        click(qq.binding.source);
        ListPopupWindow sources = ReflectionHelpers.getField(qq, "sourcePopup");
        assertEquals(2, sources.getListView().getCount());
        sources.getListView().performItemClick(null, 1, 1);
        assertTrue(runUntil(5000, () -> count(qq.binding.rv) == 1));

        MovieActivity movie = open(main, MovieActivity.class, null);
        click(movie.binding.fab);
        // The toast count is cumulative, so 2 means the movie fab with empty text added one toast
        // and started nothing.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(movie).getNextStartedActivity());
    }
}
