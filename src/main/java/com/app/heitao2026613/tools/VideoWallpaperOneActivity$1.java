/*
 * Handles the reply to the wallpaper list request that VideoWallpaperOneActivity sends. On success
 * it closes the shared progress dialog and parses the reply text into a map. It then turns one
 * nested entry into the activity's map and another into its list, and hands that list to a new
 * WallpaperOneAdapter on the activity's RecyclerView. On error it only closes the dialog. The
 * static decoding helpers produce the keys used for the nested lookups.
 */
package com.app.heitao2026613.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.adapter.WallpaperOneAdapter;
import com.app.heitao2026613.databinding.ActivityWallpaperOneBinding;

import net.RequestCallback;
import app.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import json.JsonParseException;
import json.JsonParser;

public final class VideoWallpaperOneActivity$1 extends RequestCallback {
    /**
     * Activity whose map, list and RecyclerView this callback fills; it is set once in the
     * constructor.
     */
    public final VideoWallpaperOneActivity outer;

    public VideoWallpaperOneActivity$1(VideoWallpaperOneActivity $outer) {
        super(0);
        this.outer = $outer;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result arrives as an Object, and a value that is not a String throws
        // ClassCastException here, before the dialog is dismissed.
        String result = (String) o;
        VideoWallpaperOneActivity activity = outer;
        // Dismissing before parsing means the dialog closes even when the JSON later fails to
        // parse.
        UiUtils.currentDialog.dismiss();

        try {
            VideoWallpaperOneActivity.setMap(activity, (HashMap) new JsonParser().fromJson(result, new MapTypeToken().type));
            // Serialises one entry of the parsed map back to JSON and parses it again with
            // SiteMapTypeToken's type, which converts the parser's generic object into that map
            // type; the result replaces the activity's map.
            VideoWallpaperOneActivity.setMap(activity, (HashMap) new JsonParser().fromJson(new JsonParser().toJson(VideoWallpaperOneActivity.getMap(activity).get(decodeString(""))), new SiteMapTypeToken().type));
            // Does the same round trip on an entry of the map just stored, giving the list of maps
            // the adapter shows, so this line must stay after the previous one.
            VideoWallpaperOneActivity.setListmap(activity, (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(VideoWallpaperOneActivity.getMap(activity).get(decodeString(""))), new ListOfMapsTypeTokenC().type));
            // Starting the transition before setAdapter lets AutoTransition animate the
            // RecyclerView's change when the adapter arrives.
            TransitionManager.beginDelayedTransition(((ActivityWallpaperOneBinding) activity.binding).rv, new AutoTransition());
            WallpaperOneAdapter rvadapter = new WallpaperOneAdapter(VideoWallpaperOneActivity.getListmap(activity));
            rvadapter.setOnItemClickListener(new ListenerDispatcher(9, this));
            ((ActivityWallpaperOneBinding) activity.binding).rv.setAdapter(rvadapter);
        } catch (JsonParseException e) {
            // A parse failure keeps any assignments already made and sets no new adapter; the
            // dialog is already closed.
            e.printStackTrace();
        }

    }

    @Override
    public final void onError(Exception error) {
        // Only closes the dialog; the list stays as it was and no message is shown.
        UiUtils.currentDialog.dismiss();
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes
    /** {@link #decodeString} under the name some callers use. */
    public static String stringDecrypt(String s) {
        return decodeString(s);
    }

    public static String decodeString(String hex) {
        try {
            // Two input characters make one byte, so an odd trailing character is dropped.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] byteData = new byte[len];

            for (int i = 0; i < len; i++) {
                // Each byte joins the positions of two characters in the lookup string, the first
                // as the high nibble.
                byteData[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byte subKey = (byte) 61;
            // With empty input, byteData[0] throws and the catch returns an empty string.
            byte last = (byte) (byteData[0] ^ 0x65);
            byteData[0] = last;

            for (int i = 1; i < len; i++) {
                // Each later byte is XORed with the previous decoded byte and subKey, so decoding
                // must run left to right and one wrong byte corrupts every byte after it.
                last = (byte) (last ^ byteData[i] ^ subKey);
                byteData[i] = last;
            }

            return new String(byteData, "");
        } catch (Exception e) {
            // Any failure, including an unknown charset name, is printed and turned into an empty
            // string.
            e.printStackTrace();
            return "";
        }
    }
}
