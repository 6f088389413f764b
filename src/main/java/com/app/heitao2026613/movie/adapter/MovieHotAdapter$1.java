package com.app.heitao2026613.movie.adapter;

import callback.RequestCallback;

/**
 * The request callback of one hot-list row, named so that the list's click handler can reach the
 * adapter.
 */
public abstract class MovieHotAdapter$1 extends RequestCallback {
    // not this$0: javac gives that name to the outer adapter of the anonymous subclass
    public final MovieHotAdapter outer;

    public MovieHotAdapter$1(MovieHotAdapter adapter) {
        super(0);
        this.outer = adapter;
    }
}
