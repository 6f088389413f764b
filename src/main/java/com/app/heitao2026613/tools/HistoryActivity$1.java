package com.app.heitao2026613.tools;

import callback.RequestCallback;

/**
 * The list callbacks of {@link HistoryActivity}, named so that the list's click handler can reach
 * the screen and its decoder.
 */
public abstract class HistoryActivity$1 extends RequestCallback {
    // not this$0: javac gives that name to the outer screen of the anonymous subclasses
    public final HistoryActivity outer;

    public HistoryActivity$1(HistoryActivity activity) {
        super(0);
        outer = activity;
    }

    // Decodes a hex string and undoes a running XOR chain.
    public static String decryptString(String encryptedHex) {
        try {
            int length = encryptedHex.length();
            int length2 = length / 2;
            char[] chars = encryptedHex.toCharArray();
            byte[] data = new byte[length2];
            for (int i = 0; i < length2; i++) {
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[(i * 2) + 1]));
            }
            byte key = (byte) 102;
            byte prev = (byte) (data[0] ^ 20);
            data[0] = prev;
            for (int i2 = 1; i2 < length2; i2++) {
                prev = (byte) (prev ^ data[i2] ^ key);
                data[i2] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
