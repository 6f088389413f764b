package com.app.heitao2026613.tools;

import callback.RequestCallback;

/** The search callback of {@link IconSearchActivity}, named for the list's click handler. */
public abstract class IconSearchActivity$4 extends RequestCallback {
    public final IconSearchActivity outer;

    public IconSearchActivity$4(IconSearchActivity activity) {
        super(0);
        outer = activity;
    }
}
