/*
 * Handles touches on the playback seekbar. When the user lets go, the slider value is sent as a
 * seek position to the shared PlaybackConnection controller and the activity's seeking flag is
 * cleared. Both happen only while the activity reports its service as bound. Starting a touch does
 * nothing.
 */
package com.app.heitao2026613.music.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import musicplayer.PlaybackConnection;

public final class MusicActivity$2$1 implements Slider.OnSliderTouchListener {
    public final MusicActivity$2 parent;
    public MusicActivity$2$1(MusicActivity$2 parent) {
        this.parent=parent;
    }
    @Override
    public final void onStopTrackingTouch(@NonNull Slider slide) {
        Slider slider=(Slider)slide;
        MusicActivity activity=parent.activity;
        if (MusicActivity.isServiceBound(activity)) {
            // The cast truncates the float value, so a slider value of 12345.7 seeks to 12345.
            PlaybackConnection.getInstance().controller.getTransportControls().seekTo((int)slider.getValue());
            MusicActivity.setSeeking(activity,false);
        }
    }
    @Override
    public final void onStartTrackingTouch(@NonNull Slider slide) {
        Slider slider=(Slider)slide;
    }
}
