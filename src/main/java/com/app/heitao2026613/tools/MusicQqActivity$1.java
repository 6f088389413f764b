package com.app.heitao2026613.tools;

import android.view.View;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.fragment.MusicPreparedListener;
import com.app.heitao2026613.fragment.PlaybackCompletionListener;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import app.util.UiUtils;
import callback.RequestCallback;
import json.JsonParser;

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
            HashMap<String, Object> song = new JsonParser().fromJson((String) obj, new GenreMapTypeToken().type);
            MusicQqActivity.setCurrentItem(activity, song);
            activity.binding.nameOne.setText(String.valueOf(song.get(MusicQqActivity.stringDecrypt("", 58))));
            activity.binding.nameTwo.setText(String.valueOf(song.get(MusicQqActivity.stringDecrypt("", 58))));
            Glide.with(activity.context).load(song.get(MusicQqActivity.stringDecrypt("", 58))).into(activity.binding.icon);
            MusicQqActivity.getMediaPlayer(activity).reset();
            MusicQqActivity.getMediaPlayer(activity).setDataSource(String.valueOf(song.get(MusicQqActivity.stringDecrypt("", 58))));
            MusicQqActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(this, 2));
            MusicQqActivity.getMediaPlayer(activity).setOnCompletionListener(new PlaybackCompletionListener(2, this));
            MusicQqActivity.getMediaPlayer(activity).prepareAsync();
            activity.binding.downCard.setOnClickListener(new ClickDispatcher(20, this));
            activity.binding.playLayout.setOnClickListener(new ClickDispatcher4(18, this));
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.currentDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
