/*
 * Handles a music lookup response by parsing it into a map, pulling out the value under a key
 * produced by decodeKey, and converting that value into its own map. That inner map is then passed
 * to the activity for display. The loading dialog is closed on both success and failure.
 */
package com.app.heitao2026613.tools;

import app.util.UiUtils;

import java.util.HashMap;

import json.JsonParser;

public final class QqMusicDecodeCallback extends http.RequestCallback {
    public final MusicQqActivity$3 owner;

    public QqMusicDecodeCallback(MusicQqActivity$3 musicQqActivity) {
        super(0);
        this.owner = musicQqActivity;
    }

    // Decodes the key under which the song data is nested.
    public static String decodeKey() {
        // This uses the same hex-pair and chained-XOR scheme as the dictionary callback, with 22
        // for the first byte and 47 for the chain. Any exception returns an empty string.
        try {
            int len = "722a3a3a".length() / 2;
            char[] chars = "722a3a3a".toCharArray();
            byte[] bytes = new byte[len];
            int i = 0;
            while (i < len) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
                i++;
            }
            byte prev = (byte) (bytes[0] ^ 22);
            bytes[0] = prev;
            int i2 = 1;
            while (i2 < len) {
                // Each byte is XORed with the previous decoded byte and the constant, so decoding
                // must run front to back.
                prev = (byte) (((byte) (prev ^ bytes[i2])) ^ 47);
                bytes[i2] = prev;
                i2++;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String clipboard = (String) obj;
        UiUtils.currentDialog.dismiss();
        try {
            HashMap qqMap = new JsonParser().fromJson(clipboard, new QqMusicMapTypeToken().type);
            // The nested value is serialized back to JSON and parsed again, turning whatever
            // object the first parse produced into a HashMap. A missing key yields null, which
            // goes through this round-trip.
            HashMap songInfo = new JsonParser().fromJson(new JsonParser().toJson(qqMap.get(decodeKey())), new GenreMapTypeToken().type);
            MusicQqActivity.showQqResult(this.owner.this$0, songInfo);
        } catch (Exception e) {
            // Any failure in parsing or display is logged, and no result is shown.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        exc.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
