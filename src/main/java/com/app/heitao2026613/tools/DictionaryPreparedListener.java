/*
 * Starts the dictionary screen's media player once asynchronous preparation finishes, reaching the
 * activity through the callback chain it holds.
 */
package com.app.heitao2026613.tools;

import android.media.MediaPlayer;

public final class DictionaryPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DictionaryLoadCallback holder;

    public DictionaryPreparedListener(DictionaryLoadCallback dictionaryLoadCallback) {
        this.holder = dictionaryLoadCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // It starts the player fetched from the activity rather than the mediaPlayer argument, so
        // the two must be the same object for playback to match what was prepared.
        DictionaryActivity.getMediaPlayer(this.holder.owner.activity).start();
    }
}
