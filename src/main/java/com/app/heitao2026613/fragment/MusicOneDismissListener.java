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
        MusicOneFragment.getMediaPlayer(owner.this$0).reset();
        MusicOneFragment.getHandler(owner.this$0).removeCallbacks(MusicOneFragment.getRunnable(owner.this$0));
    }
}
