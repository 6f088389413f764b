package com.app.heitao2026613.tools;

import callback.RequestCallback;

/**
 * The dictionary's first lookup callback, named so that the follow-up callbacks and the list's
 * click handlers can reach the screen it belongs to.
 */
public abstract class DictionaryActivity$1 extends RequestCallback {
    public final DictionaryActivity activity;

    public DictionaryActivity$1(DictionaryActivity activity) {
        super(0);
        this.activity = activity;
    }
}
