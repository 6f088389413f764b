package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Slider touch listener of MusicOneFragment's player sheet: seeks the player where the slider is
 * let go, and keeps the progress updates off the slider while it is held.
 */
public final class MusicSeekListener implements Slider.OnSliderTouchListener {
    public final MusicOneFragment$3 owner;
    public final MediaPlayer player;

    public MusicSeekListener(MusicOneFragment$3 owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        owner.outer.is = false;
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        player.seekTo((int) slider.getValue());
        owner.outer.is = true;
    }
}
