/*
 * Builds the music screen from two ViewPager2 pagers: three list pages in tabs at the top, and the
 * cover and lyrics pages inside a bottom sheet that the mini bar expands and Back collapses.
 * Playback goes through the shared PlaybackConnection. initActivity connects it with
 * controllerCallback, and onDestroy disconnects it with that same object. updateProgress reads the
 * controller's PlaybackStateCompat and reposts itself on the main handler every second until
 * onDestroy removes it. The static helpers take the activity as an argument and read or set its
 * private fields, and the two static lists hold the queue and the rows that other code shares.
 */
package com.app.heitao2026613.music.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.app.heitao2026613.BottomSheetClickListener;
import com.app.heitao2026613.DialogClickDispatcher;
import com.app.heitao2026613.MultiCallbackListener;
import com.app.heitao2026613.R;
import com.app.heitao2026613.adapter.ViewPager2Adapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMusicBinding;
import com.app.heitao2026613.databinding.DialogSheetEditBinding;
import com.app.heitao2026613.music.fragment.ImageFragment;
import com.app.heitao2026613.music.fragment.LrcFragment;
import com.app.heitao2026613.music.fragment.MusicListFragment;
import com.app.heitao2026613.music.fragment.MusicTwoFragment;
import com.app.heitao2026613.music.fragment.PlayListAllFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import musicplayer.PlaybackConnection;

/**
 * The music player: song list, playlists and playlist tags in tabs, and the player in a bottom
 * sheet (cover, lyrics, seekbar, play/pause, next and previous), driven through the media service.
 */
public class MusicActivity extends BaseActivity<ActivityMusicBinding> {
    /** The queue the player takes when it connects to the service. */
    public static List<MediaBrowserCompat.MediaItem> mediaItemList = new ArrayList<>();
    /** The rows of the list being played. */
    public static ArrayList<HashMap<String, Object>> playList = new ArrayList<>();

    /**
     * Created in initActivity and reached by onEditConfirmClick, which hands it the typed song
     * name.
     */
    public MusicListFragment musicListFragment;
    public ImageFragment imageFragment;
    public LrcFragment lrcFragment;

    /**
     * Bound to the main looper, so updateProgress, which sets views, always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One stored Runnable, so removeCallbacks in updateProgress and onDestroy matches the instance
     * that was posted.
     */
    private final Runnable progressUpdater = this::updateProgress;
    private final MediaControllerCompat.Callback controllerCallback = new MusicActivity$2(this);
    /**
     * Filled in the same order as the pages list, because selectTab picks each tab's text by page
     * position.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * While true, updateProgress leaves the seekbar alone, so a drag in progress is not pulled
     * back; the mini player's ring keeps moving.
     */
    private boolean seeking;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        musicListFragment = new MusicListFragment();
        List<Fragment> pages = Arrays.asList(musicListFragment, new MusicTwoFragment(), new PlayListAllFragment());
        titles.addAll(Arrays.asList(getString(R.string.media_tab_songs), getString(R.string.media_tab_playlists), getString(R.string.media_tab_tags)));
        binding.viewPager.setAdapter(new ViewPager2Adapter(this, pages));
        // The pager's adapter is set first, since TabLayoutMediator.attach needs it to create the
        // tabs.
        new TabLayoutMediator(binding.tab, binding.viewPager, new MultiCallbackListener(0, this)).attach();

        imageFragment = new ImageFragment();
        lrcFragment = new LrcFragment();
        // With two pages, a limit of one keeps the page not shown alive, so the lyrics page exists
        // while the cover is visible.
        binding.playerPager.setOffscreenPageLimit(1);
        binding.playerPager.setAdapter(new ViewPager2Adapter(this, Arrays.asList(imageFragment, lrcFragment)));
        binding.miniBar.setOnClickListener(v -> BottomSheetBehavior.from(binding.sheet).setState(BottomSheetBehavior.STATE_EXPANDED));

        PlaybackConnection.getInstance().connect(this, new MusicActivity$1(), controllerCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected matches to open the search sheet.
        menu.add(0, 0, 0, R.string.media_search).setIcon(R.drawable.ic_search_black).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            showSearchSheet();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar's navigation button first collapse an expanded player; only a sheet
        // in any other state lets the activity close.
        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(binding.sheet);
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pending progress updates are dropped first so none runs after the views are gone.
        handler.removeCallbacks(progressUpdater);
        PlaybackConnection.getInstance().disconnect(controllerCallback);
        super.onDestroy();
    }

    /** The sheet in which a song name is typed for the song search. */
    private void showSearchSheet() {
        DialogSheetEditBinding editBinding = DialogSheetEditBinding.inflate(getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(editBinding.getRoot());
        editBinding.confirm.setOnClickListener(new DialogClickDispatcher(this, editBinding, dialog, 2));
        editBinding.cancel.setOnClickListener(new BottomSheetClickListener(dialog, 2));
        dialog.show();
    }

    /** Moves the seekbar and the mini player's ring to the position of the playing song. */
    private void updateProgress() {
        // Before the connection has a controller, or before any state exists, no view changes, but
        // the next update is still posted.
        MediaControllerCompat controller = PlaybackConnection.getInstance().controller;
        PlaybackStateCompat state = controller == null ? null : controller.getPlaybackState();
        if (state != null) {
            long position = state.getPosition();
            if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                // The state's position dates from its last update, so playing time since then is
                // added: 30,000 ms reported at elapsed time 100,000, read at 102,500 with speed
                // 1.0, gives 32,500 ms. Paused or buffering states use the position as reported.
                position += (long) ((SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime()) * state.getPlaybackSpeed());
            }
            binding.progressCircular.setProgress((int) position);
            if (!seeking) {
                // The value is clamped into the slider's range: 250,000 with valueTo 240,000 sets
                // 240,000, and a negative value sets valueFrom.
                binding.seekbar.setValue(Math.max(binding.seekbar.getValueFrom(), Math.min(position, binding.seekbar.getValueTo())));
            }
        }
        // One pending update at a time, however often playing is reported.
        handler.removeCallbacks(progressUpdater);
        // Reposting here makes the update repeat every 1000 ms for as long as the activity lives.
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * The activity argument is ignored; the answer is the shared connection's state.
     */
    public static boolean isServiceBound(MusicActivity activity) {
        return PlaybackConnection.getInstance().isConnected();
    }

    public static void setSeeking(MusicActivity activity, boolean seeking) {
        activity.seeking = seeking;
    }

    public static Handler getHandler(MusicActivity activity) {
        return activity.handler;
    }

    public static Runnable getProgressUpdater(MusicActivity activity) {
        return activity.progressUpdater;
    }

    /**
     * position must be below the size of titles, which holds three entries here.
     */
    public static void selectTab(MusicActivity activity, TabLayout.Tab tab, int position) {
        tab.setText(activity.titles.get(position));
    }

    /** Confirms the search sheet: the typed song is searched on the song list page. */
    public static void onEditConfirmClick(MusicActivity activity, DialogSheetEditBinding editBinding, BottomSheetDialog dialog, View view) {
        String name = String.valueOf(editBinding.edit.getText()).trim();
        // trim makes a name of only spaces count as empty; the toast shows and the sheet stays
        // open.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.media_song_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        // The song list is page 0 of the pager, so it is shown before the search runs.
        activity.binding.viewPager.setCurrentItem(0);
        activity.musicListFragment.SearchSong(name);
    }

    /** Closes a music sheet. */
    public static void onMusicSheetClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /** Closes a music sheet and opens the player. */
    public static void onSheetClick(MusicActivity activity, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        BottomSheetBehavior.from(activity.binding.sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /** A loaded playlist becomes the list being played; an empty one closes its sheet. */
    public static void onPlaylistLoaded(MusicActivity activity, BottomSheetDialog dialog, ArrayList list, boolean more) {
        // A null or empty result leaves playList as it was and closes the sheet; a non-empty one
        // replaces the static reference with this very list and leaves the sheet open.
        if (list == null || list.isEmpty()) {
            dialog.dismiss();
            return;
        }
        playList = list;
    }
}
