/*
 * Starts playback once a MediaPlayer is prepared and wires the screen that asked for it to that
 * player, with mode choosing which kind of owner the RequestCallback is. Mode 0 drives a
 * MusicOneFragment's slider, while mode 1 and any other mode do the same work for the
 * MusicNeteaseActivity and MusicQqActivity bottom bars. In every branch the player's duration sets
 * the progress range, and the screen's handler is posted its runnable after start, so progress
 * updates begin only with a running player.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;

import com.app.heitao2026613.MusicClickListener;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$1;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$1;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import callback.RequestCallback;

/**
 * 媒体准备完成监听
 */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {


    /**
     * Must match the concrete type of owner: 0 for MusicOneFragment$3, 1 for
     * MusicNeteaseActivity$1 and anything else for MusicQqActivity$1, because each branch casts
     * owner.
     */
    public final int mode;

    public MusicPreparedListener(RequestCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final RequestCallback owner;

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {

            case 0 -> {
                MusicOneFragment$3 callback = (MusicOneFragment$3) this.owner;
                mp.start();
                MusicOneFragment fragment = callback.outer;
                // getDuration is in milliseconds, so a three-minute track gives the slider a range
                // of 0 to 180000. The value is then reset to 0 for the new track.
                fragment.seekBar.setValueTo(mp.getDuration());
                fragment.seekBar.setValue(0.0F);
                fragment.seekBar.setLabelFormatter(new androidx.activity.result.ListCallbackDispatcher(3, callback));
                // This adds a listener rather than replacing one, so each prepared track registers
                // one more on the same slider.
                fragment.seekBar.addOnSliderTouchListener(new MusicSeekListener(callback, mp));
                fragment.handler.post(fragment.runnable);
            }

            case 1 -> {
                final MusicNeteaseActivity$1 callback = (MusicNeteaseActivity$1) this.owner;
                // Dismisses the shared dialog held in UiUtils.currentDialog, which must be
                // non-null at this point.
                UiUtils.currentDialog.dismiss();
                MusicNeteaseActivity activity = callback.this$0;
                // The transition begins before the visibility change so that the download card's
                // appearance is animated.
                TransitionManager.beginDelayedTransition(activity.binding.bottom, new AutoTransition());
                activity.binding.downCard.setVisibility(View.VISIBLE);
                activity.binding.play.setImageResource(2131165629);
                mp.start();
                activity.binding.progressBar.setMax(mp.getDuration());
                activity.binding.progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) activity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(activity.binding.bottom);
                MusicNeteaseActivity.getHandler(activity).post(MusicNeteaseActivity.getRunnable(activity));
                // Setting a new listener replaces the earlier one, so the play card always
                // controls the player that was just prepared.
                activity.binding.playCard.setOnClickListener(new MusicClickListener(2, callback, mp));
            }

            default -> {
                final MusicQqActivity$1 callback = (MusicQqActivity$1) this.owner;
                UiUtils.currentDialog.dismiss();
                MusicQqActivity myActivity = callback.this$0;
                TransitionManager.beginDelayedTransition(myActivity.binding.bottom, new AutoTransition());
                myActivity.binding.downCard.setVisibility(View.VISIBLE);
                myActivity.binding.play.setImageResource(2131165629);
                mp.start();
                myActivity.binding.progressBar.setMax(mp.getDuration());
                myActivity.binding.progressBar.setProgress(0);
                ((HideBottomViewOnScrollBehavior) ((CoordinatorLayout.LayoutParams) myActivity.binding.bottom.getLayoutParams()).getBehavior()).slideUp(myActivity.binding.bottom);
                MusicQqActivity.getHandler(myActivity).post(MusicQqActivity.getRunnable(myActivity));
                myActivity.binding.playCard.setOnClickListener(new MusicClickListener(3, callback, mp));
            }
        }
    }
}
