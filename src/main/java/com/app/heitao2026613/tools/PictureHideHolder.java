package com.app.heitao2026613.tools;

/** What the scan of a saved hidden picture reports back to. */
public final class PictureHideHolder {
    public final PictureHideActivity activity;

    public PictureHideHolder(PictureHideActivity activity) {
        this.activity = activity;
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String decode(String str) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            byte last = (byte) (bytes[0] ^ 41);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ 77);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
