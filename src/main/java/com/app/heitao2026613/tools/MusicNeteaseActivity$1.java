/*
 * Handles the reply to a song's address request. The JSON text is parsed into a map and handed to
 * playSong together with this callback's player and button listeners. If parsing or setting the
 * player's source throws, the shared dialog is closed and the download and play-sheet buttons lose
 * their handlers, so they cannot act on the failed song. The error text is then toasted.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.databinding.ActivityMusicNeteaseBinding;
import com.app.heitao2026613.fragment.MusicPreparedListener;
import com.app.heitao2026613.fragment.PlaybackCompletionListener;

import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import json.JsonParser;
import toast.ToastUtils;

/** Receives a song's details, plays its address and offers download and the play sheet. */
public final class MusicNeteaseActivity$1 extends RequestCallback {
    public final MusicNeteaseActivity this$0;

    public MusicNeteaseActivity$1(MusicNeteaseActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        MusicNeteaseActivity activity = this.this$0;
        try {
            HashMap<String, Object> song = new JsonParser().fromJson((String) obj, new NeteaseMusicMapTypeToken().type);
            // An IOException from setDataSource inside playSong also lands in the catch below.
            activity.playSong(song, new MusicPreparedListener(this, 1), new PlaybackCompletionListener(1, this),
                    new ClickDispatcher(19, this), new ClickDispatcher4(17, this));
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.currentDialog.dismiss();
            ((ActivityMusicNeteaseBinding) activity.binding).downCard.setOnClickListener(null);
            ((ActivityMusicNeteaseBinding) activity.binding).playLayout.setOnClickListener(null);
            ToastUtils.makeText(activity, e.toString()).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // A failed request only closes the dialog in UiUtils.currentDialog; the buttons keep their
        // handlers from the previous song.
        UiUtils.currentDialog.dismiss();
    }
}
