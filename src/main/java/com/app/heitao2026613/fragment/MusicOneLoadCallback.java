package com.app.heitao2026613.fragment;

import com.google.gson.JsonParseException;

import java.util.HashMap;

import callback.HttpRequestTimeoutCallBack;
import json.JsonConverter;
import json.JsonType;

/**
 * The reply to the song request of a click on {@link MusicOneFragment}'s results: it goes to the
 * fragment's own song reply, the player sheet. The request carried only the song's address, so the
 * song's name and singer are read from the reply.
 */
public final class MusicOneLoadCallback extends HttpRequestTimeoutCallBack {
    public final MusicOneRequestCallback owner;

    public MusicOneLoadCallback(MusicOneRequestCallback owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        HashMap<String, Object> song = null;
        try {
            song = new JsonConverter().fromJson((String) result, new JsonType<HashMap<String, Object>>() {
            }.type);
        } catch (JsonParseException e) {
            // the fragment's song reply meets the same reply and stops on it
        }
        owner.outer.songReply(song).onSuccess(result);
    }

    @Override
    public void onError(Exception e) {
        owner.outer.songReply(null).onError(e);
    }
}
