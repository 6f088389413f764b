package com.app.heitao2026613.tools;

import callback.RequestCallback;

/**
 * The channel-list callback of {@link IptvActivity}, named so that the list's click handler can
 * reach the screen and its decoder.
 */
public abstract class IptvActivity$1 extends RequestCallback {
    public final IptvActivity outer;

    public IptvActivity$1(IptvActivity outer) {
        super(0);
        this.outer = outer;
    }

    public static String stringDecrypt(String encodedString) {
        return IptvActivity.stringDecrypt(encodedString);
    }
}
