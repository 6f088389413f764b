/*
 * Takes the String array a short-video request returns and posts it, with the URL given at
 * construction, to ShortVideoTaskRunnable2 on the UI thread of the activity reached through
 * owner.owner. It carries its own copy of the hex-and-chained-XOR decoder with different key
 * bytes. Failures are ignored.
 */
package com.app.heitao2026613;

import android.annotation.SuppressLint;
import android.app.Activity;

import network.RequestCallback;

public final class ShortVideoLoadCallback extends RequestCallback {
    public final ShortVideoLoadListener owner;
    public final String url;

    public ShortVideoLoadCallback(ShortVideoLoadListener owner, String url) {
        super(1);
        this.owner = owner;
        // Stored unchanged and passed to the runnable with every successful result.
        this.url = url;
    }

    // Decodes a hex string, then undoes the chained XOR over its bytes.
    public static String decryptString(String str) {
        try {
            // Integer division drops an odd last digit. An empty string leaves msg empty, so
            // msg[0] throws ArrayIndexOutOfBoundsException and the method returns an empty string.
            byte[] msg = new byte[str.length() / 2];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < msg.length; i++) {
                int i2 = i * 2;
                msg[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            byte knv = (byte) 49;
            // The first byte is XORed only with 120, so an input of 0x78 becomes 0x00. The key 49
            // enters only the later bytes.
            byte next = (byte) (msg[0] ^ 120);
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
        // The request must deliver a String[]; the array reference goes to the runnable as it is.
        String[] result = (String[]) o;
        final ShortVideoLoadCallback callback = this;
        ((Activity) callback.owner.owner.context).runOnUiThread(new ShortVideoTaskRunnable2(callback, result, url));
    }

    /**
     * Errors are dropped, so the screen gets no update on failure.
     */
    @Override
    public final void onFailure(Exception exception) {
    }
}
