package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

/**
 * Click listener that carries one extra value: kind 3 opens the movie details dialog's link in
 * another app; the other kind (1, the Kugou song panel) opens the play sheet of the song it holds.
 */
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
            case 3:
                MovieDetailsActivity.dispatchOpenExternal((MovieDetailsActivity) target, (HashMap) extra, view);
                return;
            default:
                MusicKgActivity.showSheet(((MusicKgPlaybackListener) target).outer, (HashMap) extra);
                return;
        }
    }
}
