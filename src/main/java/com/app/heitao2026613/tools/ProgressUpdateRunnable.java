/*
 * Sets the activity's loading bar to a fixed progress value when run, so it can be posted to the
 * UI thread with the value captured at creation.
 */
package com.app.heitao2026613.tools;

import androidx.core.widget.ContentLoadingProgressBar;

import com.app.heitao2026613.R;

public final class ProgressUpdateRunnable implements Runnable {
    public final PictureHideActivity$1 owner;
    public final float progress;

    public ProgressUpdateRunnable(PictureHideActivity$1 pictureHideActivity, float progress) {
        this.owner = pictureHideActivity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The bar is looked up by id on every run, so the activity's layout must contain
        // R.id.loading as a ContentLoadingProgressBar.
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) this.owner.this$0.findViewById(R.id.loading);
        // The fraction is scaled to a 0-100 scale and truncated. For example, 0.427 becomes 42 and
        // 0.999 becomes 99, so full progress needs exactly 1.0.
        progressBar.setProgress((int) (this.progress * 100.0f));
    }
}
