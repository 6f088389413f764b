/*
 * A song screen built on MusicSearchActivity that adds a second choice, one of four keys, to the
 * request for a song's address. The source button opens a dialog to pick the API and then one to
 * pick the key, and confirming the second reloads the chart. A picked track is fetched as base
 * address, a path part, the track id, another part and the chosen key. Its reply goes to
 * MusicNeteaseActivity$1.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.R;
import com.app.heitao2026613.StartActivity;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;

/**
 * Searches Netease music through the API chosen from the config's list, plays a song and downloads
 * it in the quality chosen.
 */
public class MusicNeteaseActivity extends MusicSearchActivity<ActivityMusicNeteaseBinding> {
    /**
     * Index into keys, starting at the first key. The key dialog sets it and onTrackSelected reads
     * it.
     */
    private int keyIndex = 0;
    private final String[] keys = {stringDecrypt("", 58), stringDecrypt("", 58), stringDecrypt("", 58), stringDecrypt("", 58)};

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The search button runs search() through a lambda, while the back and source buttons go
        // through dispatchers.
        initScreen(new ClickDispatcher5(17, this), v -> search(), new ViewClickRouter(14, this));
    }

    @Override
    protected ArrayList<HashMap<String, Object>> apis() {
        return StartActivity.netease_music_api;
    }

    @Override
    protected String hidden() {
        return stringDecrypt("", 58);
    }

    @Override
    protected RequestCallback songsCallback() {
        return new MusicNeteaseActivity$3(this);
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // Each output byte is the previous output XOR the input byte XOR this mask. The first
            // byte is XORed with a fixed value instead, so decoding must run left to right.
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
            // Any failure prints the stack trace and yields an empty string instead of throwing.
            return "";
        }
    }

    public static String baseUrl(MusicNeteaseActivity activity) {
        return getBaseUrl(activity);
    }

    /**
     * Returns the same decoded value as hidden().
     */
    public static String getPath(MusicNeteaseActivity activity) {
        return stringDecrypt("", 58);
    }

    public static String[] getKeys(MusicNeteaseActivity activity) {
        return activity.keys;
    }

    public static int getKeyIndex(MusicNeteaseActivity activity) {
        return activity.keyIndex;
    }

    public static void handleClick(MusicNeteaseActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Chooses the API of the config and the quality songs are asked for in. */
    public static void onMusicClick(MusicNeteaseActivity activity, View view) {
        // A tap in the first list sets apiIndex at once, so closing that dialog without OK still
        // keeps the pick. Only its OK opens the key dialog, and only that dialog's OK reloads the
        // chart, with an empty keyword.
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.music_source)
                .setSingleChoiceItems(activity.apiNames(), activity.apiIndex, (dialog, which) -> activity.apiIndex = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> new MaterialAlertDialogBuilder(activity)
                        .setSingleChoiceItems(activity.keys, activity.keyIndex, (d, w) -> activity.keyIndex = w)
                        .setPositiveButton(android.R.string.ok, (d, w) -> activity.load(""))
                        .show())
                .show();
    }

    /** Asks for the address of the song at the given rank and plays it. */
    public static void onTrackSelected(MusicNeteaseActivity activity, String rank, String id) {
        // When UiUtils.hasVpnInterface() is true, nothing is requested and no feedback is shown.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        // keyIndex picks the last part, so the key chosen in the second dialog applies to every
        // later track.
        request.url = getBaseUrl(activity) + stringDecrypt("", 58) + id + stringDecrypt("", 58) + activity.keys[activity.keyIndex];
        request.build().enqueue(new MusicNeteaseActivity$1(activity));
    }

    /** Shows the details the "more" request gave for a song. */
    public static void showNeteaseResult(MusicNeteaseActivity activity, HashMap songInfo) {
        showSongInfo(activity, songInfo);
    }

    /** Opens the play sheet of the song. */
    public static void submit(MusicNeteaseActivity activity, HashMap<String, Object> item) {
        // No label formatter is passed here, unlike MusicQqActivity.
        showPlaySheet(activity, item, null);
    }
}
