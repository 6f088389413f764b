/*
 * Reacts to the end of MediaPlayer playback. The same class serves three owners, and kind decides
 * which one. Kind 0 only dismisses a bottom sheet. Kinds 1 and 2 go through an activity's
 * anonymous inner instance to that activity. There they set the play button's icon, set the
 * progress bar to zero, remove the progress runnable from the handler and dismiss the play dialog
 * if one exists.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;

import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.app.heitao2026613.databinding.ActivityMusicQqBinding;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$1;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$1;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * 0 means owner is a BottomSheetDialog. 1 and every other value mean owner is the anonymous
     * inner instance of one of the two music activities.
     */
    public final int kind;
    public final Object owner;

    public PlaybackCompletionListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                ((BottomSheetDialog) this.owner).dismiss();
                return;
            case 1:
                // Reaches the activity through the inner instance's this$0 field.
                MusicNeteaseActivity musicNeteaseActivity = ((MusicNeteaseActivity$1) this.owner).this$0;
                ((ActivityMusicNeteaseBinding) musicNeteaseActivity.binding).play.setImageResource(2131165630);
                ((ActivityMusicNeteaseBinding) musicNeteaseActivity.binding).progressBar.setProgress(0);
                // Removing the pending progress runnable stops it from running again after the bar
                // has been set to zero.
                MusicNeteaseActivity.getHandler(musicNeteaseActivity).removeCallbacks(MusicNeteaseActivity.getProgressRunnable(musicNeteaseActivity));
                // The dialog is dismissed only when the getter returns non-null, so a track that
                // ends with no dialog open changes only the button and the bar.
                if (MusicNeteaseActivity.getPlayDialog(musicNeteaseActivity) != null) {
                    MusicNeteaseActivity.peekPlayDialog(musicNeteaseActivity).dismiss();
                    return;
                }
                return;
            default:
                // Any kind other than 0 or 1 lands here, so owner must belong to the second
                // activity.
                MusicQqActivity musicQqActivity = ((MusicQqActivity$1) this.owner).this$0;
                ((ActivityMusicQqBinding) musicQqActivity.binding).play.setImageResource(2131165630);
                ((ActivityMusicQqBinding) musicQqActivity.binding).progressBar.setProgress(0);
                MusicQqActivity.getHandler(musicQqActivity).removeCallbacks(MusicQqActivity.getProgressRunnable(musicQqActivity));
                if (MusicQqActivity.getPlayDialog(musicQqActivity) != null) {
                    MusicQqActivity.peekPlayDialog(musicQqActivity).dismiss();
                    return;
                }
                return;
        }
    }
}
