/*
 * Starts playback when the MediaPlayer is prepared and points the MusicTwoFragment's slider at it.
 * The range becomes the track duration in milliseconds, the value resets to 0, a label formatter
 * and a seek listener are attached, and the handler is posted its runnable to begin progress
 * updates. The fragment is reached through owner.owner.outer, so that chain must be set before
 * preparation finishes.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;

import com.app.heitao2026613.MultiCallbackListener;

/**
 * 音乐Two准备监听器
 */
public final class MusicTwoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayInfoCallback owner;

    public MusicTwoPreparedListener(PlayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
        PlayInfoCallback callback = owner;
        MusicTwoFragment fragment = callback.owner.outer;
        fragment.seekBar.setValueTo(mp.getDuration());
        fragment.seekBar.setValue(0.0F);
        fragment.seekBar.setLabelFormatter(new MultiCallbackListener(3, callback));
        fragment.seekBar.addOnSliderTouchListener(new MusicSeekBarListener(callback, mp));
        fragment.handler.post(fragment.runnable);
    }
}
