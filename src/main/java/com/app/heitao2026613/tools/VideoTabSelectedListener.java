package com.app.heitao2026613.tools;

import com.google.android.material.tabs.TabLayout;

/**
 * Reloads the list for the stored title each time a tab is selected, passing two of the tab's
 * fields.
 */
public final class VideoTabSelectedListener implements TabLayout.ufeb5ufeb1ufeedu639 {
    public final VideoDetailsActivity$2 owner;
    public final String title;

    public VideoTabSelectedListener(VideoDetailsActivity$2 videoDetailsActivity, String str) {
        this.owner = videoDetailsActivity;
        this.title = str;
    }

    @Override
    public final void ﻝبـق(TabLayout.ufeddu62cufeedu642_2 t) {
        VideoDetailsActivity.loadListmap(this.owner.activity, this.title, String.valueOf(t.ﺯﺵتﻝ), t.ﺵﺱﻭع);
    }
}
