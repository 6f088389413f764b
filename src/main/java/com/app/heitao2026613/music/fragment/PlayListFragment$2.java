package com.app.heitao2026613.music.fragment;

import callback.RequestCallback;

/**
 * The callback of a playlist page's refresh, named so that the list's click handler can reach the
 * fragment and its decoder.
 */
public abstract class PlayListFragment$2 extends RequestCallback {
    // not this$0: javac gives that name to the outer fragment of the anonymous subclass
    public final PlayListFragment outer;

    public PlayListFragment$2(PlayListFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    // Hex-decodes the input and undoes the chained XOR with a fixed key
    public static String decryptString(String hexData) {
        try {
            int length = hexData.length() / 2;
            char[] hexChars = hexData.toCharArray();
            byte[] unhexed = new byte[length];

            for (int i = 0; i < length; i++) {
                int index = i * 2;
                byte highNibble = (byte) (PlayListFragment.getIndexOfChar(hexChars[index]) << 4);
                byte lowNibble = (byte) PlayListFragment.getIndexOfChar(hexChars[index + 1]);
                unhexed[i] = (byte) (highNibble | lowNibble);
            }

            byte key = (byte) 119;
            byte prevByte = (byte) (unhexed[0] ^ 0x06);
            unhexed[0] = prevByte;

            for (int i = 1; i < length; i++) {
                prevByte = (byte) (prevByte ^ unhexed[i] ^ key);
                unhexed[i] = prevByte;
            }

            return new String(unhexed, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
