/*
 * Dispatches a click by action code to a back action on one of two screens or to opening the
 * download screen, treating the stored target as whatever type that code expects.
 */
package com.app.heitao2026613.tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target's runtime type must match the code. Code 0 needs a WallpaperTwoActivity and
        // code 2 a MovieSearchActivity, and otherwise the cast throws ClassCastException.
        switch (this.action) {
            case 0:
                ((WallpaperTwoActivity) this.target).onBackClicked(view);
                return;
            case 2:
                MovieSearchActivity.dispatchNavigateBack((MovieSearchActivity) this.target, view);
                return;
            // Code 1 and any other code land here, which needs a Context target to start
            // DownActivity.
            default:
                ((Context) this.target).startActivity(new Intent((Context) this.target, DownActivity.class));
                return;
        }
    }
}
