/*
 * Fills in the MusicSearchActivity hooks for one music source. apis() supplies the
 * StartActivity.qq_music_api list, and songsCallback() turns a search answer into a MusicKgAdapter
 * on binding.rv, keeping the rows in musicList. Choosing a row highlights it and calls
 * onTrackSelected, which requests the song's details and hands them to MusicKgPlaybackListener.
 * The static methods take the screen first and forward to onBackPressed, search, showPlaySheet and
 * handleItem.
 */
package com.app.heitao2026613;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.adapter.MusicKgAdapter;
import com.app.heitao2026613.databinding.ActivityMusicKgBinding;
import com.app.heitao2026613.tools.MusicSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParser;
import toast.ToastUtils;

/** Searches Kugou music through the API chosen from the config's list, plays a song and downloads it. */
public class MusicKgActivity extends MusicSearchActivity<ActivityMusicKgBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initScreen(new ClickDispatcher5(4, this), new ToolClickListener(2, this), v -> showSources(v, 0));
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
        // Both paths of this callback dismiss UiUtils.currentDialog, so a dialog has to be current
        // when the search request ends.
        return new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                UiUtils.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map = new JsonParser().fromJson((String) result, new MusicKgInfoType().type);
                    // The chosen entry is written back to JSON and read again, which turns its
                    // generic value into a list of string-keyed maps; a value of another shape
                    // throws and lands in the catch below.
                    musicList = new JsonParser().fromJson(new JsonParser().toJson(map.get(stringDecrypt("", 58))),
                            new com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    MusicKgAdapter adapter = new MusicKgAdapter(musicList);
                    adapter.setOnItemClickListener((view, position, item) -> {
                        adapter.setSelection(position);
                        // The rank is 1-based, so the top row at position 0 passes "1".
                        onTrackSelected(MusicKgActivity.this, String.valueOf(position + 1),
                                String.valueOf(((HashMap) item).get(stringDecrypt("", 58))));
                    });
                    binding.rv.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed parse shows the exception's message as an error toast, or the text
                    // "null" when it has none.
                    ToastUtils.error(context, String.valueOf(e.getMessage())).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                UiUtils.currentDialog.dismiss();
            }
        };
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                // The first character's position in the lookup string gives the high four bits and
                // the second's gives the low four.
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // With key 58 the mask is 0x3a ^ 0x2e = 0x14; each later byte is XORed with the
            // previous decoded byte and this mask, so decoding must run in order from the front.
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

    public static void handleClick(MusicKgActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Searches for the typed keyword. */
    public static void onPlayClick(MusicKgActivity activity, View view) {
        activity.search();
    }

    /** Asks for the address of the song at the given rank and plays it. */
    public static void onTrackSelected(MusicKgActivity activity, String rank, String id) {
        // While UiUtils.hasVpnInterface() is true no request is sent and the tap does nothing.
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        // The address is the base URL, a fixed path piece, then the song id, with no encoding of
        // the id.
        request.url = getBaseUrl(activity) + stringDecrypt("", 58) + id;
        request.build().enqueue(new MusicKgPlaybackListener(activity));
    }

    /** Opens the play sheet of the song. */
    public static void showSheet(MusicKgActivity activity, HashMap<String, Object> item) {
        showPlaySheet(activity, item, new androidx.activity.result.ActivityResultDispatcher(4, activity));
    }

    /** Downloads the song to the app's folder and opens the download list. */
    public static void onSongClick(MusicKgActivity activity, HashMap<String, Object> item) {
        handleItem(activity, item);
    }
}
