package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.databinding.ActivityMusicQqBinding;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;

/** Searches QQ music through the API chosen from the config's list, plays a song and downloads it. */
public class MusicQqActivity extends MusicSearchActivity<ActivityMusicQqBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initScreen(new ClickDispatcher5(18, this), new ToolClickListener(17, this), new ActivityClickDispatcher(20, this));
    }

    @Override
    protected ArrayList<HashMap<String, Object>> apis() {
        return StartActivity.qq_music_api;
    }

    @Override
    protected String hidden() {
        return stringDecrypt("", 58);
    }

    @Override
    protected RequestCallback songsCallback() {
        return new MusicQqActivity$3(this);
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte mask = (byte) (key ^ 0x1b);
            byte last = (byte) (bytes[0] ^ 0x47);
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

    public static void handleClick(MusicQqActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Searches for the typed keyword. */
    public static void onQqClick(MusicQqActivity activity, View view) {
        activity.search();
    }

    /** Lists the APIs of the config under the source button. */
    public static void onPlayClick(MusicQqActivity activity, View view) {
        activity.showSources(view, 1);
    }

    /** Asks for the address of the song at the given rank and plays it. */
    public static void onTrackSelected(MusicQqActivity activity, String rank, String id) {
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        request.url = getBaseUrl(activity) + stringDecrypt("", 58) + id;
        request.build().enqueue(new MusicQqActivity$1(activity));
    }

    /** Shows the details the "more" request gave for a song. */
    public static void showQqResult(MusicQqActivity activity, HashMap songInfo) {
        showSongInfo(activity, songInfo);
    }

    /** Opens the play sheet of the song. */
    public static void submit(MusicQqActivity activity, HashMap<String, Object> item) {
        showPlaySheet(activity, item, new androidx.activity.result.ListCallbackDispatcher(0, activity));
    }
}
