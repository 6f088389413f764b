/*
 * Deferred UI work: kind 0 reveals the short-video panel, plays the activity's stored video URL
 * and gives both buttons new dispatchers bound to the download callback. Kind 1 shows a toast
 * built from a saved picture path. Case 0 reaches ShortVideoActivity through
 * ShortVideoDownloadCallback.owner and that listener's activity field. Other kinds do nothing.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.app.heitao2026613.tools.PictureHideHolder;

import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;


/**
 * Runs one of two deferred actions chosen by kind: 0 shows the parsed short video, 1 tells where a
 * hidden picture was saved.
 */
public final class ShortVideoTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ShortVideoTaskRunnable(int command, Object listener, Object data) {
        this.kind = command;
        this.owner = listener;
        this.payload = data;
    }

    @Override
    public final void run() {
        int command = this.kind;
        Object page = this.payload;
        Object bridge = this.owner;

        // kind selects which deferred action this runnable performs
        switch (command) {
            case 0: {
                ShortVideoDownloadCallback callback = (ShortVideoDownloadCallback) bridge;
                String[] resultArray = (String[]) page;
                ShortVideoDownloadListener delegate = callback.owner;
                String channelToken = ShortVideoDownloadCallback.decryptString("7752404c47");
                // Runs only when the first result string contains the marker; resultArray must be
                // non-empty, and a miss leaves the screen unchanged.
                if (resultArray[0].contains(channelToken)) {
                    ShortVideoActivity frame = delegate.activity;
                    // Starting the transition before showing linear lets AutoTransition animate
                    // the panel in.
                    TransitionManager.beginDelayedTransition(
                            ((ActivityShortVideoBinding) frame.binding).getRoot(),
                            new AutoTransition()
                    );
                    ((ActivityShortVideoBinding) frame.binding).linear.setVisibility(View.VISIBLE);
                    // After the toast, the player takes its URL from ShortVideoActivity.videoUrlOf
                    // rather than from payload and starts. Both buttons then get dispatchers of
                    // kinds 5 and 8 that hold the callback, so their actions reach the same
                    // activity later.
                    Toast.makeText(
                            frame.context,
                            ShortVideoDownloadCallback.decryptString("e902490835433b2355382258"),
                            Toast.LENGTH_SHORT
                    ).show();
                    ((ActivityShortVideoBinding) frame.binding).videoview.setUrl(ShortVideoActivity.videoUrlOf(frame));
                    ((ActivityShortVideoBinding) frame.binding).videoview.start();
                    ((ActivityShortVideoBinding) frame.binding).button1.setOnClickListener(new ClickDispatcher3(5, callback));
                    ((ActivityShortVideoBinding) frame.binding).button2.setOnClickListener(new ActivityClickDispatcher(8, callback));
                }
                return;
            }
            case 1: {
                PictureHideHolder callback = (PictureHideHolder) bridge;
                String path = (String) page;
                // The toast text is a fixed prefix followed by what UiUtils.substringBetween
                // returns for path, the external storage path and an empty string.
                ToastUtils.makeText(
                        callback.activity.context,
                        PictureHideHolder.decode("837b2c7f720b51611c544411767a0f")
                                + UiUtils.substringBetween(path, FileUtils.getExternalStoragePath(), "")
                ).show();
                return;
            }
        }
    }
}
