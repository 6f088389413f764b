/*
 * Handles the reply to a song's address request the same way MusicNeteaseActivity$1 does. The JSON
 * reply becomes a map passed to playSong with this callback's listeners. A parse or player failure
 * closes the dialog in UiUtils.currentDialog, removes the download and play-sheet handlers and
 * toasts the error.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.databinding.ActivityMusicQqBinding;
import com.app.heitao2026613.fragment.MusicPreparedListener;
import com.app.heitao2026613.fragment.PlaybackCompletionListener;

import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import json.JsonParser;
import toast.ToastUtils;

/** Receives a song's details, plays its address and offers download and the play sheet. */
public final class MusicQqActivity$1 extends RequestCallback {
    public final MusicQqActivity this$0;

    public MusicQqActivity$1(MusicQqActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        MusicQqActivity activity = this.this$0;
        try {
            // The cast to String and the parse both run inside the try, so a bad reply ends in the
            // catch below.
            HashMap<String, Object> song = new JsonParser().fromJson((String) obj, new GenreMapTypeToken().type);
            activity.playSong(song, new MusicPreparedListener(this, 2), new PlaybackCompletionListener(2, this),
                    new ClickDispatcher(20, this), new ClickDispatcher4(18, this));
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.currentDialog.dismiss();
            ((ActivityMusicQqBinding) activity.binding).downCard.setOnClickListener(null);
            ((ActivityMusicQqBinding) activity.binding).playLayout.setOnClickListener(null);
            ToastUtils.makeText(activity, e.toString()).show();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        // A failed request only closes the dialog; the buttons keep the handlers of the previous
        // song.
        UiUtils.currentDialog.dismiss();
    }
}
