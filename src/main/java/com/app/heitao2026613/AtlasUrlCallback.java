/*
 * Receives a string array from a request and hands it, with the stored url, to
 * ShortVideoTaskRunnable2 on the UI thread; failures are ignored. It also carries a decoder that
 * turns a hex string into text by undoing a chained XOR.
 */
package com.app.heitao2026613;

public final class AtlasUrlCallback extends request.RequestCallback {
    public final AtlasActivity$1 activity;
    public final String url;

    public AtlasUrlCallback(AtlasActivity$1 activity, String url) {
        super(1);
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onSuccess(Object data) {
        String[] urls = (String[]) data;
        // Posting through runOnUiThread of the activity reached via this$0 runs the runnable on
        // the main thread, where view changes are allowed.
        activity.this$0.runOnUiThread(new ShortVideoTaskRunnable2(this, url, urls));
    }

    @Override
    public void onFailure(Exception e) {
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    /** {@link #decodeHexXor} under the name some callers use. */
    public static String decryptString(String s) {
        return decodeHexXor(s);
    }

    /**
     * Expects lowercase hex digit pairs; each pair becomes one byte, e.g. "7a" gives 7<<4 | 10 =
     * 122, and an odd trailing digit is dropped because len rounds down.
     */
    public static String decodeHexXor(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                        | ("0123456789abcdef").indexOf(chars[(i * 2) + 1])));
            }
            byte key = 21;
            // The first byte is XORed with 25 alone; each later byte is XORed with the already
            // decoded previous byte and 21, so decoding must go left to right.
            bytes[0] = (byte) (25 ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
