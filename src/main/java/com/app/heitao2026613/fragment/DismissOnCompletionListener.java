/*
 * Closes the given bottom-sheet dialog as soon as the MediaPlayer this is registered on reaches
 * the end of playback.
 */
package com.app.heitao2026613.fragment;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 播放完成后自动关闭对话框
 */
public final class DismissOnCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BottomSheetDialog dialog;

    public DismissOnCompletionListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        dialog.dismiss();
    }
}
