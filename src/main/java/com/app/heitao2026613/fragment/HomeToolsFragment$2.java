package com.app.heitao2026613.fragment;

import callback.RequestCallback;

/**
 * The sign-list request of {@link HomeToolsFragment}'s horoscope card; the sign dialog's adapter
 * reaches the fragment through it.
 */
public abstract class HomeToolsFragment$2 extends RequestCallback {
    public final HomeToolsFragment outer;

    public HomeToolsFragment$2(HomeToolsFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    // Decodes a hex string and undoes the chained XOR of the hidden strings.
    public static String decrypt(String encrypted) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 0x2d;
            bytes[0] = (byte) (bytes[0] ^ 0x61);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
