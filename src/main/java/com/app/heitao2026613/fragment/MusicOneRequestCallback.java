package com.app.heitao2026613.fragment;

import callback.HttpRequestTimeoutCallBack;

/**
 * The search request of {@link MusicOneFragment}; its result list's click (kind 7 of
 * ActivityResultDispatcher) reaches the fragment through it.
 */
public abstract class MusicOneRequestCallback extends HttpRequestTimeoutCallBack {
    public final MusicOneFragment outer;

    public MusicOneRequestCallback(MusicOneFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    /**
     * Decodes a hex-encoded string protected with a chained XOR.
     */
    public static String decodeHexXor(String encoded) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int position = index * 2;
                int high = "".indexOf(chars[position]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[position + 1]) | high);
            }
            byte mask = (byte) 42;
            byte previous = (byte) (bytes[0] ^ 0x62);
            bytes[0] = previous;
            for (int index = 1; index < length; index++) {
                previous = (byte) (previous ^ bytes[index] ^ mask);
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
