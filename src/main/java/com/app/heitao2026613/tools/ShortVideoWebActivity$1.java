/*
 * Carries a reference to the screen into a VideoParser's parse call and acts on the address the
 * parser reports. onResult dismisses the shared loading dialog, records the address on the
 * activity, restarts the player with it and shows two buttons whose listeners are built around
 * this object. decodeString, with decryptString as a second name, is a standalone static helper
 * that reads no instance state.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.ViewClickRouter;

import app.util.UiUtils;

/** Receives the address of the video a parser found on the page the screen loaded. */
public final class ShortVideoWebActivity$1 {

    /**
     * Public so code that is handed this object, such as the button listeners, can reach the
     * screen's views and stored address.
     */
    public final ShortVideoWebActivity activity;

    public ShortVideoWebActivity$1(ShortVideoWebActivity shortVideoWebActivity) {
        this.activity = shortVideoWebActivity;
    }

    /** Plays the video and offers to download it or copy its address. */
    public void onResult(String videoUrl) {
        // The dialog is a shared static field and may be null when no loading dialog is open.
        if (UiUtils.currentDialog != null) {
            UiUtils.currentDialog.dismiss();
        }
        // Stored first so getVideoUrl and getCopyText return the new address once the buttons are
        // usable.
        ShortVideoWebActivity.setVideoUrl(activity, videoUrl);
        // Releasing before setUrl tears down any earlier video's player before the new source
        // starts.
        activity.binding.videoview.release();
        activity.binding.videoview.setUrl(videoUrl);
        activity.binding.videoview.start();
        activity.binding.button1.setVisibility(View.VISIBLE);
        activity.binding.button2.setVisibility(View.VISIBLE);
        // The listeners are attached again on every result, each built with this object.
        activity.binding.button1.setOnClickListener(new ClickDispatcher5(24, this));
        activity.binding.button2.setOnClickListener(new ViewClickRouter(21, this));
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key
    /** {@link #decodeString} under the name some callers use. */
    public static String decryptString(String s) {
        return decodeString(s);
    }

    public static String decodeString(String p) {
        try {
            // Two characters per byte; a trailing odd character is ignored.
            int length = p.length() / 2;
            char[] P = p.toCharArray();

            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int posParsingA = j * 2;
                int posParsingB = j * 2 + 1;
                byte posByteA = (byte) (("".indexOf(P[posParsingA])) << 4);
                byte posByteB = (byte) ("".indexOf(P[posParsingB]));
                bytes[j] = (byte) (posByteA | posByteB);
            }
            byte key = (byte) 117;
            byte byteT = bytes[0];
            // The first byte gets its own fixed mask; each later byte is XORed with the previous
            // decoded byte and the fixed key, so decoding must go front to back.
            byte t = (byte) (byte) ((byte) byteT ^ (byte) 75);
            bytes[0] = (byte) t;
            for (int j = 1; j < length; j++) {
                long long1 = t;
                byte t1 = (byte) (byte) (long1 ^ (long) bytes[j]);
                byte t2 = (byte) (byte) ((byte) t1 ^ (byte) key);
                t = (byte) t2;
                bytes[j] = (byte) t2;
            }
            String line = new String(bytes, "");
            return line;
        } catch (Exception e) {
            // Any failure is printed and an empty string is returned.
            e.printStackTrace();
        }
        return "";
    }

}
