package com.app.heitao2026613.tools;

import callback.RequestCallback;

/**
 * The channel-list callback of {@link LiveListActivity}, named so that the list's click handler
 * can reach the screen and its decoder.
 */
public abstract class LiveListActivity$1 extends RequestCallback {
    public final LiveListActivity outer;

    public LiveListActivity$1(LiveListActivity outer) {
        super(0);
        this.outer = outer;
    }

    public static String hexXorDecode(String hex) {
        try { int L = hex.length() / 2, k = 77; byte[] b = new byte[L]; char[] tk = hex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
        b[0] ^= 8; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }
}
