/*
 * Receives the String array a short-video request returns and posts it, through the owning
 * activity's runOnUiThread, to ShortVideoTaskRunnable with index 0 so the view work runs on the UI
 * thread. It also supplies the string decoder ActivityClickDispatcher uses for the download's path
 * and texts. Failures are ignored.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.app.Activity;

import network.RequestCallback;

public final class ShortVideoDownloadCallback extends RequestCallback {
    public final ShortVideoDownloadListener owner;

    public ShortVideoDownloadCallback(ShortVideoDownloadListener owner) {
        super(1);
        this.owner = owner;
    }

    // Decodes a hex string, then undoes the chained XOR over its bytes.
    public static String decryptString(String str) {
        try {
            // Integer division drops an odd trailing hex digit. An empty input leaves msg empty,
            // so msg[0] throws and the catch returns an empty string.
            byte[] msg = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < msg.length; i++) {
                int i2 = i * 2;
                // A character outside lower-case hex gives indexOf -1, and the & 255 keeps only
                // the low byte, so such input decodes to wrong bytes rather than failing.
                msg[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            byte knv = (byte) 77;
            // Each later byte is the input byte XOR the previous output byte XOR the key byte. For
            // example, inputs 0x10 and 0x20 give 0x11, then 0x20 ^ 0x11 ^ 0x4D = 0x7C.
            byte next = (byte) (msg[0] ^ 1);
            msg[0] = next;
            for (int i3 = 1; i3 < msg.length; i3++) {
                next = (byte) ((msg[i3] ^ next) ^ knv);
                msg[i3] = next;
            }
            return new String(msg, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onSuccess(Object o) {
        // A result that is not a String[] throws ClassCastException here.
        String[] result = (String[]) o;
        final ShortVideoDownloadCallback callback = this;
        ((Activity) callback.owner.activity.context).runOnUiThread(new ShortVideoTaskRunnable(0, callback, result));
    }

    /**
     * Failures are dropped: no message, retry or UI change follows.
     */
    @Override
    public final void onFailure(Exception e) {
    }
}
