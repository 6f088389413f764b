/*
 * Once the media player has prepared, hides the current dialog and reveals the bottom player panel
 * with a transition. It then starts playback, sizes the progress bar to the track and posts the
 * activity's update runnable. The activity is reached through the enclosing playback listener. The
 * prepared player is finally handed to a listener on the play card, so later taps act on this same
 * player.
 */
package com.app.heitao2026613;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityMusicKgBinding;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import app.util.UiUtils;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicKgPlaybackListener outer;

    public MusicPreparedListener(MusicKgPlaybackListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Expects UiUtils.currentDialog to have been set before preparation completes.
        UiUtils.currentDialog.dismiss();

        MusicKgActivity activity = outer.outer;

        // The delayed transition animates the visibility change of downCard made right after it
        // inside the bottom container.
        TransitionManager.beginDelayedTransition(
                ((ActivityMusicKgBinding) activity.binding).bottom,
                new AutoTransition());

        ((ActivityMusicKgBinding) activity.binding).downCard.setVisibility(View.VISIBLE);
        ((ActivityMusicKgBinding) activity.binding).play.setImageResource(2131165629);
        mp.start();

        // getDuration is in milliseconds, so the bar's max uses that unit; for example, a 180000
        // ms track gives max 180000, and posted progress must use the same scale.
        int duration = mp.getDuration();
        ((ActivityMusicKgBinding) activity.binding).progressBar.setMax(duration);
        ((ActivityMusicKgBinding) activity.binding).progressBar.setProgress(0);

        ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams)
                ((ActivityMusicKgBinding) activity.binding).bottom.getLayoutParams()).getBehavior())
                .slideUp(((ActivityMusicKgBinding) activity.binding).bottom);

        // Posted only after playback starts and the max is set, so the runnable's first update
        // lands inside the bar's range.
        MusicKgActivity.getHandler(activity).post(MusicKgActivity.getUpdateRunnable(activity));

        ((ActivityMusicKgBinding) activity.binding).playCard.setOnClickListener(
                new MultiClickListener(0, outer, mp));
    }
}
