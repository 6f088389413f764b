package com.app.heitao2026613.tools;

import callback.RequestCallback;

/** The refresh callback of {@link IconSearchActivity}, named for the list's click handler. */
public abstract class IconSearchActivity$2 extends RequestCallback {
    public final IconSearchActivity outer;

    public IconSearchActivity$2(IconSearchActivity activity) {
        super(0);
        outer = activity;
    }
}
