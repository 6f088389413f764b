/*
 * Shared base for the song search screens. A subclass names its API list, its hidden string and
 * the callback for search results. load() asks the API at apiIndex, and playSong() plays one song
 * through the single MediaPlayer and wires the download and play-sheet buttons. The progress bar
 * and play sheet follow the player through a self-reposting runnable on the main thread.
 * Subclasses and their callbacks reach this state through the static accessors, and onDestroy
 * stops the runnable and releases the player.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.ListItemClickDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hendraanggrian.material.subtitlecollapsingtoolbarlayout.SubtitleCollapsingToolbarLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.util.FileUtils;
import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;
import toast.ToastUtils;

/**
 * What the song search screens (QQ, Netease, Kugou) share: the API chosen from the config's list,
 * the player and its progress bar, the play sheet and the download. Their layouts share view ids.
 */
public abstract class MusicSearchActivity<VB extends ViewBinding> extends BaseActivity<VB> {
    /**
     * One player serves the screen's whole life: playSong resets it for each song and onDestroy
     * releases it.
     */
    protected final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper so that the runnable may touch views.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();
    protected HashMap<String, Object> currentItem = new HashMap<>();
    /**
     * Set when a sheet opens. playBinding stays non-null only while that sheet is showing, because
     * dismissing clears it.
     */
    protected BottomSheetDialog playDialog;
    protected DialogMusicPlayBinding playBinding;
    /**
     * Position in apis(), set by the source pickers; getBaseUrl returns "" when it is past the
     * end.
     */
    protected int apiIndex = 0;
    /**
     * The last popup shown by showSources, kept so that a pick can dismiss it.
     */
    private ListPopupWindow sourcePopup;

    /** Moves the progress bar, and the open play sheet's slider, along with the song every second. */
    protected final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Updates happen only while playing; a paused or stopped player leaves the bar where
            // it is.
            if (mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                ((ProgressBar) findViewById(R.id.progressBar)).setProgress(position);
                // The slider's upper end is the duration read when the sheet opened, so a later
                // position past it is skipped rather than set out of range.
                if (playBinding != null && position <= playBinding.seekbar.getValueTo()) {
                    playBinding.seekbar.setValue(position);
                }
            }
            // Reposts itself whether or not the song plays, so once posted it ticks until
            // onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    /** The config's API list this screen asks. */
    protected abstract ArrayList<HashMap<String, Object>> apis();

    /** The screen's hidden (blank) string: the API list's key and the parts of its addresses. */
    protected abstract String hidden();

    /** Shows the songs a search gives. */
    protected abstract RequestCallback songsCallback();

    /** Sets up the bar and the back, search and source buttons, and loads the API's chart. */
    protected void initScreen(View.OnClickListener back, View.OnClickListener search, View.OnClickListener source) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        // The status-bar text is dark unless uiMode is exactly 33, normal type with night mode on.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(toolbar);
        ((SubtitleCollapsingToolbarLayout) findViewById(R.id.ctl)).setTitle(getString(R.string.music_title));
        toolbar.setNavigationOnClickListener(back);
        ((TextInputLayout) findViewById(R.id.textInputLayout)).setEndIconOnClickListener(search);
        findViewById(R.id.source).setOnClickListener(source);
        // Runs last, after the buttons are wired, so the chosen API's chart shows at once.
        load("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable before release keeps a pending tick from calling isPlaying on a
        // released player.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    /** Asks the chosen API for the songs matching the keyword; an empty keyword gives its chart. */
    protected void load(String keyword) {
        // While a VPN interface is up, nothing is requested.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        // The keyword is percent-encoded, so "a b" is sent as "a%20b". An empty keyword adds
        // nothing after the hidden part.
        request.url = getBaseUrl(this) + hidden() + Uri.encode(keyword);
        request.build().enqueue(songsCallback());
    }

    /**
     * Shows a song's names and cover, plays its address and hands the player and the buttons to the
     * screen's listeners.
     */
    protected void playSong(HashMap<String, Object> song, MediaPlayer.OnPreparedListener prepared,
            MediaPlayer.OnCompletionListener completed, View.OnClickListener download, View.OnClickListener sheet)
            throws IOException {
        // Set before anything can throw, so the new song is current even if setDataSource fails.
        currentItem = song;
        ((TextView) findViewById(R.id.nameOne)).setText(String.valueOf(song.get(hidden())));
        ((TextView) findViewById(R.id.nameTwo)).setText(String.valueOf(song.get(hidden())));
        Glide.with(context).load(song.get(hidden())).into((ImageView) findViewById(R.id.icon));
        // reset() returns a used player to the idle state, which setDataSource requires.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(String.valueOf(song.get(hidden())));
        mediaPlayer.setOnPreparedListener(prepared);
        mediaPlayer.setOnCompletionListener(completed);
        // Preparation runs in the background, and starting playback is left to the prepared
        // listener.
        mediaPlayer.prepareAsync();
        // The buttons are wired only after prepareAsync is accepted. If anything above throws,
        // they keep their old handlers until the caller's catch clears them.
        findViewById(R.id.downCard).setOnClickListener(download);
        findViewById(R.id.playLayout).setOnClickListener(sheet);
    }

    /** Searches for the typed keyword. */
    protected void search() {
        CharSequence keyword = ((TextView) findViewById(R.id.textInputEditText)).getText();
        // Null or empty text only shows a warning, and no request is made.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.warning(this, getString(R.string.music_empty)).show();
            return;
        }
        load(String.valueOf(keyword));
    }

    /** The names of the config's APIs. */
    protected String[] apiNames() {
        // One name per API in list order, so a list position equals the apiIndex it selects.
        String[] names = new String[apis().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(apis().get(i).get(hidden()));
        }
        return names;
    }

    /** Lists the APIs of the config under the source button; {@code kind} routes the pick back here. */
    protected void showSources(View anchor, int kind) {
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, apiNames()));
        // The popup is modal, so it receives all touch input until it is dismissed.
        popup.setOnItemClickListener(new ListItemClickDispatcher(this, kind));
        popup.setModal(true);
        popup.show();
        sourcePopup = popup;
    }

    /** Takes the API picked from the list and loads its chart again. */
    public static void onItemClick(MusicSearchActivity<?> activity, AdapterView<?> parent, View view, int position, long id) {
        // The list position is the API index because apiNames() keeps list order. The new API's
        // chart then loads with an empty keyword.
        activity.apiIndex = position;
        if (activity.sourcePopup != null) {
            activity.sourcePopup.dismiss();
        }
        activity.load("");
    }

    public static String getBaseUrl(MusicSearchActivity<?> activity) {
        // With two APIs, apiIndex 2 fails this test and the base is "", so the request address
        // starts with the hidden part.
        if (activity.apiIndex < activity.apis().size()) {
            return String.valueOf(activity.apis().get(activity.apiIndex).get(activity.hidden()));
        }
        return "";
    }

    /**
     * These static accessors let callbacks outside this class read and replace the shared state.
     * Several of them are aliases for the same field: one runnable and one dialog each have
     * several getters.
     */
    public static void setMusicList(MusicSearchActivity<?> activity, ArrayList<HashMap<String, Object>> list) {
        activity.musicList = list;
    }

    public static ArrayList<HashMap<String, Object>> getMusicList(MusicSearchActivity<?> activity) {
        return activity.musicList;
    }

    public static HashMap<String, Object> getCurrentItem(MusicSearchActivity<?> activity) {
        return activity.currentItem;
    }

    /**
     * Returns the same field as getCurrentItem.
     */
    public static HashMap<String, Object> getInput(MusicSearchActivity<?> activity) {
        return activity.currentItem;
    }

    public static void setCurrentItem(MusicSearchActivity<?> activity, HashMap<String, Object> item) {
        activity.currentItem = item;
    }

    public static MediaPlayer getMediaPlayer(MusicSearchActivity<?> activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicSearchActivity<?> activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicSearchActivity<?> activity) {
        return activity.runnable;
    }

    public static Runnable getUpdateRunnable(MusicSearchActivity<?> activity) {
        return activity.runnable;
    }

    public static Runnable getProgressRunnable(MusicSearchActivity<?> activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog getPlayDialog(MusicSearchActivity<?> activity) {
        return activity.playDialog;
    }

    public static BottomSheetDialog peekPlayDialog(MusicSearchActivity<?> activity) {
        return activity.playDialog;
    }

    public static BottomSheetDialog getSheet(MusicSearchActivity<?> activity) {
        return activity.playDialog;
    }

    public static BottomSheetDialog getSheetDialog(MusicSearchActivity<?> activity) {
        return activity.playDialog;
    }

    /** Shows the details the "more" request gave for a song. */
    protected static void showSongInfo(MusicSearchActivity<?> activity, HashMap<?, ?> songInfo) {
        // One "key: value" line per entry, in the map's iteration order, which HashMap does not
        // fix. trim() drops the last newline.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> e : songInfo.entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        new MaterialAlertDialogBuilder(activity)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** Opens the play sheet of the song: its names and a slider to move through it. */
    protected static void showPlaySheet(MusicSearchActivity<?> activity, HashMap<String, Object> item, LabelFormatter formatter) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity));
        sheet.title.setText(((TextView) activity.findViewById(R.id.nameOne)).getText());
        sheet.subTitle.setText(((TextView) activity.findViewById(R.id.nameTwo)).getText());
        // getDuration can be 0 or negative before a song is ready, while the slider needs an upper
        // end above its start of 0; hence the floor of 1.
        sheet.seekbar.setValueTo(Math.max(1, activity.mediaPlayer.getDuration()));
        // The value is clamped into 0..duration: a duration of -1 makes min give -1 and max give
        // 0.
        sheet.seekbar.setValue(Math.max(0, Math.min(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration())));
        sheet.seekbar.setLabelFormatter(formatter);
        sheet.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            // Only user drags seek. The runnable's setValue calls also fire this listener, but
            // with fromUser false.
            if (fromUser) {
                activity.mediaPlayer.seekTo((int) value);
            }
        });
        // button1 downloads the song through handleItem.
        sheet.button1.setOnClickListener(v -> handleItem(activity, item));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(sheet.getRoot());
        // Clearing playBinding on dismiss stops the runnable from writing into a closed sheet.
        dialog.setOnDismissListener(d -> activity.playBinding = null);
        activity.playBinding = sheet;
        // Both fields are set before show(), so the runnable can update the slider from its first
        // tick.
        activity.playDialog = dialog;
        dialog.show();
    }

    public static String formatProgressLabel(MusicSearchActivity<?> activity, float value) {
        // Converts milliseconds to mm:ss: 125000 gives 125 s and "02:05". Minutes are not capped,
        // so 3725000 gives "62:05".
        long seconds = (long) value / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatValueOf(MusicSearchActivity<?> activity, float value) {
        return formatProgressLabel(activity, value);
    }

    /** Downloads the song to the app's folder and opens the download list. */
    public static void handleItem(MusicSearchActivity<?> activity, HashMap<String, Object> item) {
        // The download address comes from item, but the file name below comes from the nameOne
        // label on screen.
        String url = String.valueOf(item.get(activity.hidden()));
        // The path is the external storage folder, then a folder named after the app, then the
        // shown name with each '/' turned into '_', a 14-digit yyyyMMddHHmmss timestamp and
        // ".mp3". The address is also stored as the task's extend field.
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + String.valueOf(((TextView) activity.findViewById(R.id.nameOne)).getText()).replace('/', '_')
                        + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3")
                .create();
        // Opens the download list right after the task is created.
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }
}
