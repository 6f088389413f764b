/*
 * Plays one video full screen with the doikki player on an ExoPlayer backend. initActivity reads
 * the URL, a title and a boolean extra from the launching intent. It builds a
 * StandardVideoController from completion, error, prepare, gesture and title components, adds
 * either live or on-demand controls depending on the boolean, and then starts playback. The
 * lifecycle overrides pause, resume and release the video view so that playback follows the
 * activity.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPlayerBinding;
import com.gyf.immersionbar.BarHide;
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

public class VideoWallpaperPlayerActivity extends BaseActivity<ActivityPlayerBinding> {

    private String speed = stringDecrypt("", 81);
    private String proportion = stringDecrypt("", 81);

    /**
     * Kept as a field for the activity's lifetime; it is attached to the video view only after all
     * components are added.
     */
    private StandardVideoController controller;

    public static void performCloseClick(VideoWallpaperPlayerActivity activity, View view) {
        activity.onCloseClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Hides both the status and navigation bars for full-screen playback.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 81)));
        controller = new StandardVideoController(VideoWallpaperPlayerActivity.this);
        controller.addControlComponent(new CompleteView(VideoWallpaperPlayerActivity.this));
        controller.addControlComponent(new ErrorView(VideoWallpaperPlayerActivity.this));
        controller.addControlComponent(new PrepareView(VideoWallpaperPlayerActivity.this));
        // When the boolean extra is true, scale type 1 and live controls are used; otherwise the
        // on-demand controls are added.
        if (getIntent().getBooleanExtra(stringDecrypt("", 81), false)) {
            binding.videoView.setScreenScaleType(1);
            controller.addControlComponent(new LiveControlView(VideoWallpaperPlayerActivity.this));
        } else {
            VodControlView vodControlView = new VodControlView(VideoWallpaperPlayerActivity.this);
            controller.addControlComponent(vodControlView);
        }
        controller.addControlComponent(new GestureView(VideoWallpaperPlayerActivity.this));
        // The same extra limits seeking: position changes are allowed only when it is false or
        // absent.
        controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 81), false));
        TitleView titleView = new TitleView(VideoWallpaperPlayerActivity.this);
        // The title view's back button goes through ToolbarClickListener with selector 0 and this
        // activity.
        titleView.findViewById(R.id.back).setOnClickListener(new ToolbarClickListener(0, this));
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 81)));
        controller.addControlComponent(titleView);
        // Every component is added before the controller is attached, and playback starts only
        // after that.
        binding.videoView.setVideoController(controller);
        binding.videoView.start();
    }

    // Decodes a hex string and undoes the chained XOR applied to its bytes
    public static String stringDecrypt(String hex,  int key) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] byteData = new byte[len];
            for (int i = 0; i < len; i++) {
                byteData[i] = (byte)(("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            // Every call here passes 81, so subKey is 81 XOR 0x29 = 0x78.
            byte subKey = (byte)(key ^ 0x29);
            byte last = (byte)(byteData[0] ^ 0x16);
            byteData[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte)(last ^ byteData[i] ^ subKey);
                byteData[i] = last;
            }
            return new String(byteData, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback whenever the activity leaves the foreground; onResume continues it.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player once the activity is destroyed, whether through back or the close
        // handler.
        binding.videoView.release();
    }

    private void onCloseClick(View view) {
        // finish() closes the screen directly, and onDestroy then releases the player.
        finish();
    }
}
