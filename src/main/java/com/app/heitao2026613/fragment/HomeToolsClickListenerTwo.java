/*
 * Forwards a click to one of two static HomeToolsFragment handlers, passing the stored fragment
 * and the clicked view.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

/**
 * Click listener that forwards to a {@link HomeToolsFragment} handler chosen by {@code kind}.
 */
public final class HomeToolsClickListenerTwo implements View.OnClickListener {
    public final int kind;
    public final HomeToolsFragment fragment;

    public HomeToolsClickListenerTwo(HomeToolsFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 goes to openBrowserHide; every other value, negative ones included, goes to
        // openShortVideo.
        switch (kind) {
            case 0: 
                HomeToolsFragment.openBrowserHide(this.fragment, view);
                return;
            default: 
                HomeToolsFragment.openShortVideo(this.fragment, view);
                return;
        }
    }
}
