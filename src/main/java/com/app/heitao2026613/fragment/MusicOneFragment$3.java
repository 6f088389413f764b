package com.app.heitao2026613.fragment;

import callback.HttpRequestTimeoutCallBack;

/**
 * The play request of a song in {@link MusicOneFragment}; the player sheet's listeners reach the
 * fragment through it.
 */
public abstract class MusicOneFragment$3 extends HttpRequestTimeoutCallBack {
    public final MusicOneFragment outer;

    public MusicOneFragment$3(MusicOneFragment fragment) {
        super(0);
        this.outer = fragment;
    }
}
