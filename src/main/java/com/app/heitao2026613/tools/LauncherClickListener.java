/*
 * Routes a click to one of two picture activities through one shared result launcher, chosen by
 * the action fixed at construction: 0 opens PictureColorActivity, any other value opens
 * PictureTextActivity.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherClickListener implements View.OnClickListener {
	
	public final ActivityResultLauncher launcher;
	public final int action;
	
	public LauncherClickListener(ActivityResultLauncher launcher, int action) {
		this.action = action;
		this.launcher = launcher;
	}
	
	@Override
	public final void onClick (View view) {
		switch (action) {
			case 0:
				PictureColorActivity.launchForResult(launcher, view);
				break;
			default:
				PictureTextActivity.launchForResult(launcher, view);
				break;
		}
	}
}
