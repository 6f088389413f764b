/*
 * Plays a video from a URL in the launching intent using an ExoPlayer-backed video view.
 * initActivity chooses a live or on-demand control bar and the seeking behaviour from a boolean
 * extra. It adds a title bar whose back button finishes the activity, then starts playback.
 * onPause, onResume and onDestroy pause, resume and release the player to follow the activity
 * lifecycle.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityLivePlayBinding;
import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class LivePlayActivity extends BaseActivity<ActivityLivePlayBinding> {

	private StandardVideoController controller;
	// Decodes a hex string whose bytes are XOR-chained with the salt
	public static String stringDecrypt(String enHex, int salt) {
        // Same decoding scheme as the other tools, with k = salt ^ 106 and a first-byte mask of
        // 117; on any exception the stack trace is printed and an empty string is returned.
        try { int L = enHex.length() / 2, k = salt ^ 106; byte[] b = new byte[L]; char[] tk = enHex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
        b[0] ^= 117; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }
    private String speed = stringDecrypt("", 18);
	private String proportion = stringDecrypt("", 18);

	@Override
	public void initActivity(Bundle bundle) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentBar();
		immersionBar.init();
		 binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
		 binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 18)));
		controller = new StandardVideoController(this);
		controller.addControlComponent(new CompleteView(this));
		controller.addControlComponent(new ErrorView(this));
		controller.addControlComponent(new PrepareView(this));
		// A true boolean extra selects the live control bar; otherwise the on-demand bar is used.
		if (getIntent().getBooleanExtra(stringDecrypt("", 18), false)) {
			LiveControlView control = new LiveControlView(this);
			controller.addControlComponent(control);
		} else {
			VodControlView control = new VodControlView(this);
			controller.addControlComponent(control);
		}
		controller.addControlComponent(new GestureView(this));
		// The same extra turns off position changes, so a stream shown with live controls cannot
		// be seeked.
		controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 18), false));
		TitleView titleView = new TitleView(this);
		View view = titleView.findViewById(com.app.heitao2026613.R.id.back);
		view.setOnClickListener((v) -> LivePlayActivity.handleBackClick(this, v));
		titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 18)));
		controller.addControlComponent(titleView);
		 binding.videoView.setVideoController(controller);
		 binding.videoView.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void onBackClick(View v) {

		// Finishes directly instead of going through onBackPressed.
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		 // Releases the player after the base teardown so its playback resources are freed with
		 // the activity.
		 binding.videoView.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		 binding.videoView.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		 binding.videoView.resume();
	}

	public static void handleBackClick(LivePlayActivity activity, View v) {
		activity.onBackClick(v);
	}

}
