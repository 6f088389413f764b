package com.app.heitao2026613.tools;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.R;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.util.FileUtils;
import app.util.UiUtils;
import http.HttpRequest;
import toast.ToastUtils;

/**
 * Searches Netease music through the API chosen from the config's list, plays a song and downloads
 * it in the quality chosen.
 */
public class MusicNeteaseActivity extends BaseActivity<ActivityMusicNeteaseBinding> {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();
    private HashMap<String, Object> currentItem = new HashMap<>();
    private BottomSheetDialog playDialog;
    private DialogMusicPlayBinding playBinding;
    private int apiIndex = 0;
    private int keyIndex = 0;
    private final String[] keys = {stringDecrypt("", 58), stringDecrypt("", 58), stringDecrypt("", 58), stringDecrypt("", 58)};

    /** Moves the progress bar, and the open play sheet's slider, along with the song every second. */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                binding.progressBar.setProgress(position);
                if (playBinding != null && position <= playBinding.seekbar.getValueTo()) {
                    playBinding.seekbar.setValue(position);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.music_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(17, this));
        binding.textInputLayout.setEndIconOnClickListener(this::onSearchClick);
        binding.source.setOnClickListener(new ViewClickRouter(14, this));
        load("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte mask = (byte) (key ^ 0x3c);
            byte last = (byte) (bytes[0] ^ 0x12);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ mask);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Asks the chosen API for the songs matching the keyword; an empty keyword gives its chart. */
    private void load(String keyword) {
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        request.url = getBaseUrl(this) + stringDecrypt("", 58) + keyword;
        request.build().enqueue(new MusicNeteaseActivity$3(this));
    }

    public static String baseUrl(MusicNeteaseActivity activity) {
        return getBaseUrl(activity);
    }

    public static String getPath(MusicNeteaseActivity activity) {
        return stringDecrypt("", 58);
    }

    public static String[] getKeys(MusicNeteaseActivity activity) {
        return activity.keys;
    }

    public static int getKeyIndex(MusicNeteaseActivity activity) {
        return activity.keyIndex;
    }

    public static String getBaseUrl(MusicNeteaseActivity activity) {
        if (activity.apiIndex < StartActivity.netease_music_api.size()) {
            return String.valueOf(StartActivity.netease_music_api.get(activity.apiIndex).get(stringDecrypt("", 58)));
        }
        return "";
    }

    public static void setMusicList(MusicNeteaseActivity activity, ArrayList<HashMap<String, Object>> list) {
        activity.musicList = list;
    }

    public static ArrayList<HashMap<String, Object>> getMusicList(MusicNeteaseActivity activity) {
        return activity.musicList;
    }

    public static HashMap<String, Object> getCurrentItem(MusicNeteaseActivity activity) {
        return activity.currentItem;
    }

    public static void setCurrentItem(MusicNeteaseActivity activity, HashMap<String, Object> item) {
        activity.currentItem = item;
    }

    public static MediaPlayer getMediaPlayer(MusicNeteaseActivity activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicNeteaseActivity activity) {
        return activity.handler;
    }

    public static Runnable getRunnable(MusicNeteaseActivity activity) {
        return activity.runnable;
    }

    public static Runnable getUpdateRunnable(MusicNeteaseActivity activity) {
        return activity.runnable;
    }

    public static Runnable getProgressRunnable(MusicNeteaseActivity activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog getPlayDialog(MusicNeteaseActivity activity) {
        return activity.playDialog;
    }

    public static BottomSheetDialog peekPlayDialog(MusicNeteaseActivity activity) {
        return activity.playDialog;
    }

    public static void handleClick(MusicNeteaseActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Searches for the typed keyword. */
    private void onSearchClick(View view) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.warning(this, getString(R.string.music_empty)).show();
            return;
        }
        load(String.valueOf(binding.textInputEditText.getText()));
    }

    /** Chooses the API of the config and the quality songs are asked for in. */
    public static void onMusicClick(MusicNeteaseActivity activity, View view) {
        String[] names = new String[StartActivity.netease_music_api.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(StartActivity.netease_music_api.get(i).get(stringDecrypt("", 58)));
        }
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.music_source)
                .setSingleChoiceItems(names, activity.apiIndex, (dialog, which) -> activity.apiIndex = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> new MaterialAlertDialogBuilder(activity)
                        .setSingleChoiceItems(activity.keys, activity.keyIndex, (d, w) -> activity.keyIndex = w)
                        .setPositiveButton(android.R.string.ok, (d, w) -> activity.load(""))
                        .show())
                .show();
    }

    /** Asks for the address of the song at the given rank and plays it. */
    public static void onTrackSelected(MusicNeteaseActivity activity, String rank, String id) {
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        request.url = getBaseUrl(activity) + stringDecrypt("", 58) + id + stringDecrypt("", 58) + activity.keys[activity.keyIndex];
        request.build().enqueue(new MusicNeteaseActivity$1(activity));
    }

    /** Shows the details the "more" request gave for a song. */
    public static void showNeteaseResult(MusicNeteaseActivity activity, HashMap songInfo) {
        StringBuilder text = new StringBuilder();
        for (Object entry : songInfo.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        new MaterialAlertDialogBuilder(activity)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static HashMap<String, Object> getInput(MusicNeteaseActivity activity) {
        return activity.currentItem;
    }

    /** Opens the play sheet of the song: its names and a slider to move through it. */
    public static void submit(MusicNeteaseActivity activity, HashMap<String, Object> item) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity));
        sheet.title.setText(activity.binding.nameOne.getText());
        sheet.subTitle.setText(activity.binding.nameTwo.getText());
        sheet.seekbar.setValueTo(Math.max(1, activity.mediaPlayer.getDuration()));
        sheet.seekbar.setValue(Math.max(0, Math.min(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration())));
        sheet.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) {
                activity.mediaPlayer.seekTo((int) value);
            }
        });
        sheet.button1.setOnClickListener(v -> handleItem(activity, item));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnDismissListener(d -> activity.playBinding = null);
        activity.playBinding = sheet;
        activity.playDialog = dialog;
        dialog.show();
    }

    /** Downloads the song to the app's folder and opens the download list. */
    public static void handleItem(MusicNeteaseActivity activity, HashMap<String, Object> item) {
        String url = String.valueOf(item.get(stringDecrypt("", 58)));
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + activity.binding.nameOne.getText() + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3")
                .create();
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }
}
