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
            MusicNeteaseActivity.setCurrentItem(activity, song);
            activity.binding.nameOne.setText(String.valueOf(song.get(MusicNeteaseActivity.stringDecrypt("", 58))));
            activity.binding.nameTwo.setText(String.valueOf(song.get(MusicNeteaseActivity.stringDecrypt("", 58))));
            Glide.with(activity.context).load(song.get(MusicNeteaseActivity.stringDecrypt("", 58))).into(activity.binding.icon);
            MusicNeteaseActivity.getMediaPlayer(activity).reset();
            MusicNeteaseActivity.getMediaPlayer(activity).setDataSource(String.valueOf(song.get(MusicNeteaseActivity.stringDecrypt("", 58))));
            MusicNeteaseActivity.getMediaPlayer(activity).setOnPreparedListener(new MusicPreparedListener(this, 1));
            MusicNeteaseActivity.getMediaPlayer(activity).setOnCompletionListener(new PlaybackCompletionListener(1, this));
            MusicNeteaseActivity.getMediaPlayer(activity).prepareAsync();
            activity.binding.downCard.setOnClickListener(new ClickDispatcher(19, this));
            activity.binding.playLayout.setOnClickListener(new ClickDispatcher4(17, this));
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
