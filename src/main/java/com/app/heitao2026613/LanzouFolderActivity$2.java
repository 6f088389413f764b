package com.app.heitao2026613;

import callback.RequestCallback;

/**
 * The folder page request of LanzouFolderActivity's refresh; its listing request reports to
 * LanzouFolderLoadCallback2, which reaches the screen through {@code outer}.
 */
public abstract class LanzouFolderActivity$2 extends RequestCallback {
    public final LanzouFolderActivity outer;

    public LanzouFolderActivity$2(LanzouFolderActivity outer) {
        super(0);
        this.outer = outer;
    }
}
