package com.app.heitao2026613.music.fragment;

import callback.RequestCallback;

/**
 * The callback of the playlist page's request, named so that the list's click handler can reach
 * the fragment and its decoder.
 */
public abstract class MusicTwoFragment$1 extends RequestCallback {
    // not this$0: javac gives that name to the outer fragment of the anonymous subclass
    public final MusicTwoFragment outer;

    public MusicTwoFragment$1(MusicTwoFragment fragment) {
        super(0);
        this.outer = fragment;
    }

    // Decodes a hex string with a chained XOR
    public static String decryptText(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            byte key = (byte) 0;
            byte last = (byte) (bytes[0] ^ 0x7b);
            bytes[0] = last;
            for (int i3 = 1; i3 < length; i3++) {
                last = (byte) (last ^ bytes[i3] ^ key);
                bytes[i3] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
