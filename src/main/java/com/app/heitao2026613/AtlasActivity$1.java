package com.app.heitao2026613;

/**
 * The screen behind the image-set page loaded by GET in {@link AtlasActivity} (its callback is
 * anonymous there): the per-id lookups and the download-all button reach the screen through it.
 */
public final class AtlasActivity$1 {
    public final AtlasActivity this$0;

    public AtlasActivity$1(AtlasActivity activity) {
        this$0 = activity;
    }

    public static String decryptString(String encoded) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) ((("".indexOf(chars[(i * 2)]) << 4) | "".indexOf(chars[((i * 2) + 1)])));
            }
            byte key = (byte) 104;
            bytes[0] = (byte) (bytes[0] ^ 0x14);
            for (int i2 = 1; i2 < bytes.length; i2++) {
                bytes[i2] = (byte) (bytes[i2] ^ (bytes[i2 - 1] ^ key));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
