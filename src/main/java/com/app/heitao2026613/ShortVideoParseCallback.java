/*
 * Receives the String array a short-video parse request returns and posts it, with the URL given
 * at construction, to MultiTaskRunnable with index 0 on the owning activity's UI thread. Like the
 * other short-video callbacks, it has its own hex-and-chained-XOR decoder, here with key bytes 30
 * and 47. Failures produce no action.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.app.Activity;

import network.RequestCallback;

public final class ShortVideoParseCallback extends RequestCallback {
    public final ShortVideoParseListener owner;
    public final String url;

    public ShortVideoParseCallback(ShortVideoParseListener owner, String url) {
        super(1);
        this.owner = owner;
        this.url = url;
    }

    // Decodes a hex string, then undoes the chained XOR over its bytes.
    public static String decryptString(String str) {
        try {
            // Integer division drops an odd last digit. An empty input leaves msg empty, so msg[0]
            // throws and the catch below returns an empty string.
            byte[] msg = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < msg.length; i++) {
                int i2 = i * 2;
                msg[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            byte knv = (byte) 47;
            // Trace with input bytes 0x1E then 0x2F: the first becomes 0x1E ^ 0x1E = 0x00 and the
            // second 0x2F ^ 0x00 ^ 0x2F = 0x00.
            byte next = (byte) (msg[0] ^ 30);
            msg[0] = next;
            for (int i3 = 1; i3 < msg.length; i3++) {
                next = (byte) ((msg[i3] ^ next) ^ knv);
                msg[i3] = next;
            }
            // Bytes that are not valid UTF-8 become replacement characters rather than an
            // exception.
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
        final ShortVideoParseCallback callback = this;
        ((Activity) callback.owner.owner.context).runOnUiThread(new MultiTaskRunnable(callback, result, url, 0));
    }

    /**
     * Errors are dropped, so the screen gets no update on failure.
     */
    @Override
    public final void onFailure(Exception exception) {
    }
}
