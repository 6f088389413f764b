/*
 * Receives the text of a music search response, parses it into a single string-keyed map, and
 * hands that map to the music activity for display. The shared loading dialog is closed whether
 * the request succeeds or fails.
 */
package com.app.heitao2026613.tools;

import app.util.UiUtils;

import java.util.HashMap;

import json.JsonParser;

public final class NeteaseSearchCallback extends http.RequestCallback {
    public final MusicNeteaseActivity$3 owner;

    public NeteaseSearchCallback(MusicNeteaseActivity$3 musicNeteaseActivity) {
        super(0);
        this.owner = musicNeteaseActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        String clipboard = (String) obj;
        UiUtils.currentDialog.dismiss();
        try {
            // The whole response body is parsed as one map. Any parse or display exception is
            // caught and only logged, so nothing is shown on bad input.
            HashMap songInfo = new JsonParser().fromJson(clipboard, new NeteaseMusicMapTypeToken().type);
            MusicNeteaseActivity.showNeteaseResult(this.owner.this$0, songInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // The exception is logged before the dialog is dismissed.
        exc.printStackTrace();
        UiUtils.currentDialog.dismiss();
    }
}
