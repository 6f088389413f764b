/*
 * Turns a click into an image-picker launch for one of several picture tools, all sharing the
 * stored ActivityResultLauncher.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class PictureToolClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityResultLauncher launcher;

    public PictureToolClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.action = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 3 select the blur, compress, sketch and watermark screens' picker helpers.
        // Every other code opens the left picker of the notch-simulation screen, so an unexpected
        // code still launches a picker.
        switch (this.action) {
            case 0:
                PictureBlurActivity.launchImagePicker(this.launcher, view);
                return;
            case 1:
                PictureCompressActivity.launchImagePicker(this.launcher, view);
                return;
            case 2:
                PictureSketchActivity.openImagePicker(this.launcher, view);
                return;
            case 3:
                PictureWaterActivity.dispatchOpenImagePicker(this.launcher, view);
                return;
            default:
                SimulateLiuHaiPingActivity.launchLeftPicker(this.launcher, view);
                return;
        }
    }
}
