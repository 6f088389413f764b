/*
 * Turns a button click into a file-picking launch through the stored ActivityResultLauncher, with
 * the action code picking which screen's picker helper runs.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class ActivityLaunchClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityResultLauncher launcher;

    public ActivityLaunchClickListener(ActivityResultLauncher activityResultLauncher, int i) {
        this.action = i;
        this.launcher = activityResultLauncher;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens the audio-extraction picker, and any other code falls through to the
        // video-wallpaper chooser, so an unknown code still opens that chooser.
        switch (this.action) {
            case 0:
                ExtractAudioActivity.launchFilePicker(this.launcher, view);
                return;
            default:
                VideoWallpaperActivity.callChooseVideo(this.launcher, view);
                return;
        }
    }
}
