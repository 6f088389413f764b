package com.app.heitao2026613.fragment;

import com.just.agentweb.WebViewClient;

/**
 * The page client of {@link SniffWebFragment}; the probes of the resources its page loads reach the
 * fragment through it.
 */
public abstract class SniffWebFragment$1 extends WebViewClient {
    public final SniffWebFragment outer;

    public SniffWebFragment$1(SniffWebFragment fragment) {
        this.outer = fragment;
    }
}
