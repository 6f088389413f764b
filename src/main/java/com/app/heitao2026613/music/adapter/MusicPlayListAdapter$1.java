package com.app.heitao2026613.music.adapter;

import callback.RequestCallback;

/**
 * The callback of the playlist page's header, named so that the charts' click handler can reach
 * the adapter and its decoder.
 */
public abstract class MusicPlayListAdapter$1 extends RequestCallback {
    // not this$0: javac gives that name to the outer adapter of the anonymous subclass
    public final MusicPlayListAdapter outer;

    public MusicPlayListAdapter$1(MusicPlayListAdapter adapter) {
        super(0);
        this.outer = adapter;
    }

    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] byteArray = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = "".indexOf(charArray[i * 2]), low = "".indexOf(charArray[i * 2 + 1]);
                byteArray[i] = (byte) ((high << 4) | low);
            }
            byteArray[0] = (byte) (byteArray[0] ^ (byte) 0x31);
            for (int i = 1; i < byteArray.length; i++) {
                byteArray[i] = (byte) (byteArray[i] ^ byteArray[i - 1] ^ (byte) 0x4e);
            }
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
