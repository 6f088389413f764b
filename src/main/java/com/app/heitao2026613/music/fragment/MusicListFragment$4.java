package com.app.heitao2026613.music.fragment;

/** {@link MusicListCallback} under the name the song list's "more" handler casts to. */
public abstract class MusicListFragment$4 extends MusicListCallback {
    public MusicListFragment$4(MusicListFragment fragment) {
        super(fragment);
    }
}
