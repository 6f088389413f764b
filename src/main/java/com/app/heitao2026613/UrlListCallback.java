/*
 * Receives a request result for one URL on behalf of an AtlasActivity$3 owner. On success it casts
 * the result to String[] and posts a SniffTaskRunnable holding the URL and that array to the
 * owner's activity UI thread. Failure is ignored.
 */
package com.app.heitao2026613;

public final class UrlListCallback extends http.RequestCallback {
    public final AtlasActivity$3 owner;
    public final String url;

    public UrlListCallback(AtlasActivity$3 ctx, String u) {
        super(1);
        this.owner = ctx;
        this.url = u;
    }

    /** Decodes a hex string whose bytes are chained together with XOR. */
    public static String decodeString(String s) {
        try {
            // Every two hex digits form one byte, so an odd trailing character is dropped. Each
            // byte after the first is XORed with the previous output byte and a constant, so every
            // output byte depends on all earlier ones.
            int len = s.length() / 2;
            char[] ch = s.toCharArray();
            byte[] bs = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                bs[i] = (byte) (("0123456789abcdef".indexOf(ch[index]) << 4) | "0123456789abcdef".indexOf(ch[index + 1]));
            }
            byte s1 = (byte) (bs[0] ^ '\n');
            bs[0] = (byte) s1;
            for (int i2 = 1; i2 < len; i2++) {
                byte b = bs[i2];
                s1 = (byte) (s1 ^ b);
                byte s2 = (byte) (s1 ^ '!');
                s1 = (byte) s2;
                bs[i2] = (byte) s2;
            }
            return new String(bs, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(final Object obj) {
        final String[] strArr = (String[]) obj;
        this.owner.this$0.runOnUiThread(new SniffTaskRunnable(this, this.url, strArr, 0));
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
