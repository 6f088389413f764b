/*
 * Resets the MusicKgActivity player controls when playback ends. The play button shows the
 * quanbubofang icon, the progress bar returns to 0, progress updates stop and an open sheet dialog
 * is closed.
 */
package com.app.heitao2026613;

import android.media.MediaPlayer;

import com.app.heitao2026613.databinding.ActivityMusicKgBinding;

public final class MusicKgCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicKgPlaybackListener owner;

    public MusicKgCompletionListener(MusicKgPlaybackListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicKgActivity activity = owner.outer;
        ((ActivityMusicKgBinding) activity.binding).play.setImageResource(R.drawable.quanbubofang);
        ((ActivityMusicKgBinding) activity.binding).progressBar.setProgress(0);
        // Without this, the posted progress runnable would keep running and could overwrite the
        // reset progress.
        MusicKgActivity.getHandler(activity).removeCallbacks(MusicKgActivity.getProgressRunnable(activity));
        // The dialog is dismissed only when getSheet is non-null, so a track that ends with no
        // sheet created does nothing more.
        if (MusicKgActivity.getSheet(activity) != null) {
            MusicKgActivity.getSheetDialog(activity).dismiss();
        }
    }
}
