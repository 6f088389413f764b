package com.app.heitao2026613;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.app.heitao2026613.adapter.MusicKgAdapter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMusicKgBinding;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.util.FileUtils;
import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParser;
import toast.ToastUtils;

/** Searches Kugou music through the API chosen from the config's list, plays a song and downloads it. */
public class MusicKgActivity extends BaseActivity<ActivityMusicKgBinding> {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<HashMap<String, Object>> musicList = new ArrayList<>();
    private HashMap<String, Object> currentItem = new HashMap<>();
    private BottomSheetDialog playDialog;
    private DialogMusicPlayBinding playBinding;
    private int apiIndex = 0;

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
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(4, this));
        binding.textInputLayout.setEndIconOnClickListener(new ToolClickListener(2, this));
        binding.source.setOnClickListener(this::onSourceClick);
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
            byte mask = (byte) (key ^ 0x2e);
            byte last = (byte) (bytes[0] ^ 0x6d);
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
        request.build().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson((String) result, new MusicKgInfoType().type);
                    musicList = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt("", 58))),
                            new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    MusicKgAdapter adapter = new MusicKgAdapter(musicList);
                    adapter.setOnItemClickListener((view, position, item) -> {
                        adapter.setSelection(position);
                        onTrackSelected(MusicKgActivity.this, String.valueOf(position + 1),
                                String.valueOf(((HashMap) item).get(stringDecrypt("", 58))));
                    });
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                UiUtils.currentDialog.dismiss();
            }
        });
    }

    public static String getBaseUrl(MusicKgActivity activity) {
        if (activity.apiIndex < StartActivity.qq_music_api.size()) {
            return String.valueOf(StartActivity.qq_music_api.get(activity.apiIndex).get(stringDecrypt("", 58)));
        }
        return "";
    }

    public static HashMap<String, Object> getCurrentItem(MusicKgActivity activity) {
        return activity.currentItem;
    }

    public static void setCurrentItem(MusicKgActivity activity, HashMap<String, Object> item) {
        activity.currentItem = item;
    }

    public static MediaPlayer getMediaPlayer(MusicKgActivity activity) {
        return activity.mediaPlayer;
    }

    public static Handler getHandler(MusicKgActivity activity) {
        return activity.handler;
    }

    public static Runnable getUpdateRunnable(MusicKgActivity activity) {
        return activity.runnable;
    }

    public static Runnable getProgressRunnable(MusicKgActivity activity) {
        return activity.runnable;
    }

    public static BottomSheetDialog getSheet(MusicKgActivity activity) {
        return activity.playDialog;
    }

    public static BottomSheetDialog getSheetDialog(MusicKgActivity activity) {
        return activity.playDialog;
    }

    public static void handleClick(MusicKgActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Searches for the typed keyword. */
    public static void onPlayClick(MusicKgActivity activity, View view) {
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            ToastUtils.warning(activity, activity.getString(R.string.music_empty)).show();
            return;
        }
        activity.load(String.valueOf(activity.binding.textInputEditText.getText()));
    }

    /** Lists the APIs of the config under the source button. */
    private void onSourceClick(View view) {
        MusicKgActivity activity = this;
        String[] names = new String[StartActivity.qq_music_api.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(StartActivity.qq_music_api.get(i).get(stringDecrypt("", 58)));
        }
        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAnchorView(view);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener(new ListItemClickDispatcher(activity, 0));
        popup.setModal(true);
        popup.show();
        activity.sourcePopup = popup;
    }

    private ListPopupWindow sourcePopup;

    /** Takes the API picked from the list and loads its chart again. */
    public static void onItemClick(MusicKgActivity activity, AdapterView<?> parent, View view, int position, long id) {
        activity.apiIndex = position;
        if (activity.sourcePopup != null) {
            activity.sourcePopup.dismiss();
        }
        activity.load("");
    }

    /** Asks for the address of the song at the given rank and plays it. */
    public static void onTrackSelected(MusicKgActivity activity, String rank, String id) {
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        request.url = getBaseUrl(activity) + stringDecrypt("", 58) + id;
        request.build().enqueue(new MusicKgPlaybackListener(activity));
    }

    /** Opens the play sheet of the song: its names and a slider to move through it. */
    public static void showSheet(MusicKgActivity activity, HashMap<String, Object> item) {
        DialogMusicPlayBinding sheet = DialogMusicPlayBinding.inflate(LayoutInflater.from(activity));
        sheet.title.setText(activity.binding.nameOne.getText());
        sheet.subTitle.setText(activity.binding.nameTwo.getText());
        sheet.seekbar.setValueTo(Math.max(1, activity.mediaPlayer.getDuration()));
        sheet.seekbar.setValue(Math.max(0, Math.min(activity.mediaPlayer.getCurrentPosition(), activity.mediaPlayer.getDuration())));
        sheet.seekbar.setLabelFormatter(new androidx.activity.result.ufeafufeb5u62aufedd(4, activity));
        sheet.seekbar.addOnChangeListener((slider, value, fromUser) -> {
            if (fromUser) {
                activity.mediaPlayer.seekTo((int) value);
            }
        });
        sheet.button1.setOnClickListener(v -> onSongClick(activity, item));
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(sheet.getRoot());
        dialog.setOnDismissListener(d -> activity.playBinding = null);
        activity.playBinding = sheet;
        activity.playDialog = dialog;
        dialog.show();
    }

    public static String formatValueOf(MusicKgActivity activity, float value) {
        return new SimpleDateFormat("mm:ss").format(new Date((long) value));
    }

    /** Downloads the song to the app's folder and opens the download list. */
    public static void onSongClick(MusicKgActivity activity, HashMap<String, Object> item) {
        String url = String.valueOf(item.get(stringDecrypt("", 58)));
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setExtendField(url)
                .setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/"
                        + activity.binding.nameOne.getText() + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp3")
                .create();
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }
}
