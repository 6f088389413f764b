/*
 * Forwards a click to one of two static HomeToolsFragment handlers, passing the stored fragment
 * and the clicked view.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

/**
 * Click listener that forwards to a {@link HomeToolsFragment} handler chosen by {@code kind}.
 */
public final class HomeToolsClickListenerOne implements View.OnClickListener {
    public final int kind;
    public final HomeToolsFragment fragment;

    public HomeToolsClickListenerOne(HomeToolsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 opens the video wallpaper; every other value, negative ones included, goes
        // to the IPTV handler.
        switch (kind) {
            case 0: 
                HomeToolsFragment.openVideoWallpaper(this.fragment, view);
                return;
            default: 
                HomeToolsFragment.openIptv(this.fragment, view);
                return;
        }
    }
}
