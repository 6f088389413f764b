/*
 * When the media browser connects, the PlaylistManager singleton's queue field is set to refer to
 * MusicActivity's static mediaItemList.
 */
package com.app.heitao2026613.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import musicplayer.PlaylistManager;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    @Override
    public final void onConnected() {
        PlaylistManager.getInstance().queue= MusicActivity.mediaItemList;
    }
}
