/*
 * Plays one video full screen with the doikki video player and its ExoPlayer factory. The URL, the
 * title and two boolean flags come from the launching Intent. One flag switches between live and
 * on-demand controls; the other turns off seeking. Playback follows the lifecycle: it pauses in
 * onPause, resumes in onResume and is released in onDestroy. The title bar's close button finishes
 * the activity through the static dispatch method.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.ClickDispatcher5;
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

public class PlayerActivity extends BaseActivity<ActivityPlayerBinding> {
    private String proportion = stringDecrypt("", 70);
    private String speed = stringDecrypt("", 70);
    private StandardVideoController controller;

    private void closeActivity(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the player once the activity is destroyed; after this, the view must not
        // be started again.
        binding.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and resuming below keep playback tied to whether the activity is visible.
        binding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoView.resume();
    }

    /**
     * Same decoding scheme as in PictureWaterActivity, with different constants: character pairs
     * become bytes through a lookup string, then a chained XOR is applied with a key derived from
     * i. Any exception is printed, and an empty string is returned.
     */
    public static String stringDecrypt(String s, int i) {
        try {
            int i1 = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] bs = new byte[i1];
            for (int i2 = 0; i2 < i1; i2++) {
                int i3 = i2 * 2;
                int i4 = "".indexOf(cs[i3]) << 4;
                bs[i2] = (byte) ("".indexOf(cs[i3 + 1]) | i4);
            }
            byte b = (byte) (i ^ 0x76);
            byte b1 = (byte) (bs[0] ^ 0x15);
            bs[0] = b1;
            for (int i2 = 1; i2 < i1; i2++) {
                b1 = (byte) (b1 ^ bs[i2] ^ b);
                bs[i2] = b1;
            }
            return new String(bs, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry point used by the shared listener class.
    public static void dispatchCloseActivity(PlayerActivity activity, View view) {
        activity.closeActivity(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Hides both the status and navigation bars for full-screen playback.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();
        // The player factory is set before a URL is given or playback starts, so that ExoPlayer is
        // the engine used.
        binding.videoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        binding.videoView.startFullScreen();
        binding.videoView.setUrl(getIntent().getStringExtra(stringDecrypt("", 70)));
        this.controller = new StandardVideoController(this);
        this.controller.addControlComponent(new CompleteView(this));
        this.controller.addControlComponent(new ErrorView(this));
        this.controller.addControlComponent(new PrepareView(this));
        // When this flag is true, the stream uses a fixed scale type and live controls instead of
        // on-demand controls.
        if (getIntent().getBooleanExtra(stringDecrypt("", 70), false)) {
            binding.videoView.setScreenScaleType(1);
            this.controller.addControlComponent(new LiveControlView(this));
        } else {
            this.controller.addControlComponent(new VodControlView(this));
        }
        this.controller.addControlComponent(new GestureView(this));
        // When the second boolean extra is true, the position cannot be changed.
        this.controller.setCanChangePosition(!getIntent().getBooleanExtra(stringDecrypt("", 70), false));
        TitleView titleView = new TitleView(this);
        // The close button inside the title view finishes the activity through ClickDispatcher5.
        titleView.findViewById(2131230839).setOnClickListener(new ClickDispatcher5(22, this));
        titleView.setTitle(getIntent().getStringExtra(stringDecrypt("", 70)));
        this.controller.addControlComponent(titleView);
        // The controller is attached only after all its components are added, and start comes
        // last, once the URL and controller are in place.
        binding.videoView.setVideoController(this.controller);
        binding.videoView.start();
    }
}
