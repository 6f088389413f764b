/*
 * Routes a view click to one of two static activity handlers chosen by kind. It passes along the
 * stored ActivityResultLauncher and the clicked view.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener2
    implements View.OnClickListener {
  public final ActivityResultLauncher launcher;
  public final int kind;
  public LauncherClickListener2(final ActivityResultLauncher launcher,
      int kind) {
    this.kind = kind;
    this.launcher = launcher;
  }
  @Override
  public final void onClick(View v) {
    // Kind 0 goes to PictureGreyActivity. Every other value reaches PictureHideActivity.
    switch (kind) {
      case 0: {
        PictureGreyActivity.launchImagePicker(launcher, v);
        break;
      }
      default: {
        PictureHideActivity.onLaunchClick(launcher, v);
        break;
      }
    }
  }
}
