package com.app.heitao2026613;

import callback.RequestCallback;

/**
 * The callback of ShortVideoActivity's string-body request, named so that the runnable it starts
 * and the download button reach the screen.
 */
public abstract class ShortVideoDownloadListener extends RequestCallback {
    public final ShortVideoActivity activity;

    public ShortVideoDownloadListener(ShortVideoActivity activity) {
        super(0);
        this.activity = activity;
    }
}
