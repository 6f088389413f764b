/*
 * Reloads the video details list whenever the user selects a tab, passing the title captured at
 * creation together with the tab's label and position.
 */
package com.app.heitao2026613.tools;

import com.google.android.material.tabs.TabLayout;

public final class VideoTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final VideoDetailsActivity owner;
    public final String title;

    public VideoTabSelectedListener(VideoDetailsActivity videoDetailsActivity, String str) {
        this.owner = videoDetailsActivity;
        this.title = str;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab t) {
        // String.valueOf turns a null tab text into the string "null" rather than throwing.
        VideoDetailsActivity.loadListmap(this.owner, this.title, String.valueOf(t.getText()), t.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab t) {
    }

    /**
     * Unselect and reselect are no-ops, so tapping the already-selected tab does not reload.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab t) {
    }
}
