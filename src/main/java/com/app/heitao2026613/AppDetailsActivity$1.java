/*
 * Bundles the activity, the tapped view, the list of choice values and the chosen position for the
 * download dialog's button listeners. It also carries a static string decoder.
 */
package com.app.heitao2026613;

import android.view.View;

public final class AppDetailsActivity$1 {
    public final AppDetailsActivity this$0;
    public final View val$view;
    public final String[] val$values;
    public final int val$position;

    public AppDetailsActivity$1(AppDetailsActivity activity, View view, String[] values, int position) {
        this$0 = activity;
        val$view = view;
        val$values = values;
        val$position = position;
    }

    // Turns each character pair into a byte, then undoes a chained XOR.
    public static String stringDecrypt(String encrypted) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each byte comes from two characters: the first character's index in the lookup
                // string gives the high nibble and the second's gives the low nibble. A trailing
                // odd character is ignored.
                data[i] = (byte) ("".indexOf(chars[i * 2]) << 4
                        | "".indexOf(chars[i * 2 + 1]));
            }

            byte key = (byte) 62;
            byte prev = (byte) (data[0] ^ 0x57);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the previous decoded byte and the key. For example, prev
                // 0x10 and raw 0x2E give 0x10^0x2E^0x3E = 0x00.
                prev = (byte) (prev ^ data[i] ^ key);
                data[i] = prev;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
