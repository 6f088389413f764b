/*
 * An abstract request callback built on MusicListFragment.Inner that adds a static stringDecrypt:
 * pairs of characters become bytes by their positions in a lookup string, then a chained XOR is
 * undone.
 */
package com.app.heitao2026613.music.fragment;

/** The callback of {@link MusicListFragment#getBangList}, named so that the list's click handlers can reach the fragment and its decoder. */
public abstract class MusicListFragment$3 extends MusicListFragment.Inner {
    public MusicListFragment$3(MusicListFragment fragment) {
        super(fragment);
    }

    public static String stringDecrypt(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ("".indexOf(charArray[i * 2]) << 4 | "".indexOf(charArray[(i * 2) + 1]));
            }
            // The first byte is XORed with 0x74 alone; each later byte is XORed with 120 and with
            // the previous output byte, so byte 3 uses the result for byte 2.
            byte previous = (byte) (0x74 ^ bytes[0]);
            bytes[0] = previous;
            for (int i = 1; i < length; i++) {
                byte current = (byte) (previous ^ bytes[i] ^ ((byte) 120));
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
