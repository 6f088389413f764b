package com.app.heitao2026613.tools;

import callback.RequestCallback;

/**
 * The board callback of {@link HotSearchActivity}, named so that the list's click handler can
 * reach the screen and its decoder.
 */
public abstract class HotSearchActivity$2 extends RequestCallback {
    public final HotSearchActivity outer;

    public HotSearchActivity$2(HotSearchActivity outer) {
        super(0);
        this.outer = outer;
    }

    public static String stringDecrypt(String encodedString) {
        return HotSearchActivity.stringDecrypt(encodedString);
    }
}
