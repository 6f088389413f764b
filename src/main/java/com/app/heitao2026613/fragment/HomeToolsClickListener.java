/*
 * Routes a click to a static HomeToolsFragment handler, passing the fragment and the view: mode 0
 * calls openHoroscope and every other mode calls openWallpaperOne.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

/**
 * 首页工具点击监听器
 */
public final class HomeToolsClickListener implements View.OnClickListener {
    public final HomeToolsFragment fragment;
    public final int mode;

    public HomeToolsClickListener(HomeToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> HomeToolsFragment.openHoroscope(fragment, v);
            default -> HomeToolsFragment.openWallpaperOne(fragment, v);
        }
    }
}
