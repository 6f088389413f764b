package com.app.heitao2026613.music.fragment;

import callback.RequestCallback;

/** The callback of {@link MusicListFragment#SearchSong}, named so that the list's click handlers can reach the fragment and its decoder. */
public abstract class MusicListCallback extends RequestCallback {
    public final MusicListFragment outer;

    public MusicListCallback(MusicListFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    /** {@link #stringDecrypt} under the name some callers use. */
    public static String decryptString(String str) {
        return stringDecrypt(str);
    }

    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            byte previous = (byte) (0x6c ^ bytes[0]);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                byte current = (byte) (previous ^ bytes[i] ^ ((byte) 29));
                bytes[i] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
