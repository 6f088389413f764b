/*
 * Couples a Material Slider to a MediaPlayer. While the user drags, MusicTwoFragment's tracking
 * flag is cleared. On release, the player seeks to the slider value and the flag is set again.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Slider touch listener that seeks the MediaPlayer and toggles
 * MusicTwoFragment's progress flag.
 */
public final class MusicSeekBarListener implements Slider.OnSliderTouchListener {
    public final PlayInfoCallback outer;
    public final MediaPlayer player;

    public MusicSeekBarListener(PlayInfoCallback outer, MediaPlayer player) {
        this.outer = outer;
        this.player = player;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
        outer.owner.outer.tracking = false;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        // The slider value is truncated to whole milliseconds, the unit MediaPlayer.seekTo
        // expects.
        int progress = (int) slider.getValue();
        player.seekTo(progress);
        outer.owner.outer.tracking = true;
    }
}
