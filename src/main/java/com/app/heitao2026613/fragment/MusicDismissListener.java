/*
 * Stops MusicTwoFragment's playback when the player sheet closes. It reaches the fragment through
 * owner.owner.outer.
 */
package com.app.heitao2026613.fragment;

import android.content.DialogInterface;

/**
 * Closing MusicTwoFragment's player sheet stops the song and its progress updates.
 */
public final class MusicDismissListener implements DialogInterface.OnDismissListener {
    public final PlayInfoCallback owner;

    public MusicDismissListener(PlayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        MusicTwoFragment fragment = owner.owner.outer;
        // reset returns the player to its idle state, ready for the next song.
        fragment.mediaPlayer.reset();
        fragment.handler.removeCallbacks(fragment.runnable);
    }
}
