/*
 * Turns a click into a picker launch through the stored ActivityResultLauncher.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PictureUrlClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityResultLauncher launcher;

    public PictureUrlClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.action = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 uses the picture-URL screen's file picker. Any other code opens the
        // notch-simulation screen's right-side picker.
        switch (this.action) {
            case 0:
                PictureUrlActivity.openFilePicker(this.launcher, view);
                return;
            default:
                SimulateLiuHaiPingActivity.launchRightPicker(this.launcher, view);
                return;
        }
    }
}
