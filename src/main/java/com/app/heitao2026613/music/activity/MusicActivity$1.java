package com.app.heitao2026613.music.activity;

import android.support.v4.media.MediaBrowserCompat;

import player.SongListType;

public final class MusicActivity$1 extends MediaBrowserCompat.ConnectionCallback {
    @Override
    public final void ﻝبـق() {
        // Stores the same list reference, not a copy, in the singleton.
        SongListType.getInstance().mediaItems= MusicActivity.mediaItemList;
    }
}
