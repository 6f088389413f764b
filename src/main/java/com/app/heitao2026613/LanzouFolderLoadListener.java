package com.app.heitao2026613;

import callback.RequestCallback;

/**
 * The folder page request of LanzouFolderActivity's load-more; its listing request reports to
 * LanzouFolderLoadCallback, which reaches the screen through {@code activity}.
 */
public abstract class LanzouFolderLoadListener extends RequestCallback {
    public final LanzouFolderActivity activity;

    public LanzouFolderLoadListener(LanzouFolderActivity activity) {
        super(0);
        this.activity = activity;
    }
}
