package com.app.heitao2026613;

import android.view.View;

import java.util.HashMap;

/** Click listener of the Kugou song panel: kind 1 opens the play sheet of the song it holds. */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatcher2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default:
                MusicKgActivity.showSheet(((MusicKgPlaybackListener) target).outer, (HashMap) extra);
                return;
        }
    }
}
