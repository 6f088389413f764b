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
        owner.this$0.mediaPlayer.reset();
        owner.this$0.handler.removeCallbacks(owner.this$0.runnable);
    }
}
