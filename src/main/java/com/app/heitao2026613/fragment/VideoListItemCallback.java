package com.app.heitao2026613.fragment;

import callback.RequestCallback;

/**
 * The first-page request of {@link VideoListFragment}; a row's click reaches the fragment through
 * it and opens the player.
 */
public abstract class VideoListItemCallback extends RequestCallback {
    public final VideoListFragment outer;

    public VideoListItemCallback(VideoListFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    // Decodes a hex string and undoes the chained XOR of the hidden strings.
    public static String decryptText(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 0x1c);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 0x5b);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
