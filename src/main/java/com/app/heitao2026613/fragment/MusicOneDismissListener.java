/*
 * When a dialog closes, resets the enclosing fragment's media player and removes its pending
 * runnable from the handler, so playback and its scheduled updates stop together.
 */
package com.app.heitao2026613.fragment;

import android.content.DialogInterface;

public final class MusicOneDismissListener implements DialogInterface.OnDismissListener {
    public final MusicOneFragment$3 owner;

    public MusicOneDismissListener(
            MusicOneFragment$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.outer.mediaPlayer.reset();
        owner.outer.handler.removeCallbacks(owner.outer.runnable);
    }
}
