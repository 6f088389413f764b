/*
 * Lets the user pick a video, preview it, and copy it to external storage as a video wallpaper.
 * The GetContent launcher returns a Uri that reaches setVideoFromUri through the shared result
 * dispatcher; that method records the file path and restarts the player. setWallpaper later copies
 * the recorded path and asks BroadcastConstants to refresh. A toggle group switches a boolean
 * extra that is broadcast and mirrored by creating or deleting a file in external storage, and the
 * player follows the activity lifecycle.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityVideoWallpaperBinding;
import com.gyf.immersionbar.ImmersionBar;

import broadcast.BroadcastConstants;
import toast.ToastUtils;
import app.util.FileUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;

public class VideoWallpaperActivity extends BaseActivity<ActivityVideoWallpaperBinding> {

    private StandardVideoController controller;
    /**
     * File path of the last chosen video. It stays null until a video is picked, and setWallpaper
     * only shows a toast while it is null.
     */
    private String path;

    private void goBack(View v){
        onBackPressed();
    }

    private void setVideoFromUri(Uri uri) {
        path = FileUtils.getFilePath(context, uri);
        // The player is released before the new URL is set, so the previous video stops; the URL
        // is a fixed prefix followed by the resolved file path.
        binding.videoview.release();
        binding.videoview.setUrl(stringDecrypt("", 80) + FileUtils.getFilePath(context, uri));
        binding.videoview.start();
    }

    private static void chooseVideo(ActivityResultLauncher<String> launcher, View v) {
        // Opens the system content picker with a MIME type filter; the chosen Uri comes back
        // through the launcher's registered callback.
        launcher.launch(stringDecrypt("", 80));
    }

    private void setWallpaper(View v){
        if (path != null) {
            try {
                // The chosen file is copied to a fixed name under external storage. If the copy
                // throws, the refresh is skipped and only the stack trace is printed.
                FileUtils.copyFile(path, FileUtils.getExternalStoragePath() + stringDecrypt("", 80));
                BroadcastConstants.refreshWallpaper(this);
            }catch(Exception e){
                e.printStackTrace();
            }
        } else {
            // Without a chosen video, a toast is shown instead.
            ToastUtils.makeText(this, stringDecrypt("", 80)).show();
        }
    }

    // Entry points for the shared click and result dispatchers.
    public static void callChooseVideo(ActivityResultLauncher<String> launcher, View view) {
        chooseVideo(launcher, view);
    }

    public static void callSetWallpaper(VideoWallpaperActivity activity, View view) {
        activity.setWallpaper(view);
    }

    public static void callSetVideoFromUri(VideoWallpaperActivity activity, Uri uri) {
        activity.setVideoFromUri(uri);
    }

    public static void callGoBack(VideoWallpaperActivity activity, View view) {
        activity.goBack(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Uses the same bar setup as the search screen.
        ImmersionBar.with(this)
                .titleBar(binding.toolbar)
                .statusBarColor(android.R.color.transparent)
                .barColor(2131035026)
                .statusBarDarkFont((getResources().getConfiguration().uiMode != 33), 0.2f)
                .navigationBarDarkIcon((getResources().getConfiguration().uiMode != 33), 0.2f)
                .init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 80));
        binding.ctl.setSubtitle(stringDecrypt("", 80));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(29, this));
        // ExoPlayer backs the video view. The controller's six components supply the title,
        // completion, error, preparation, gesture and playback-control overlays.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new PrepareView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new VodControlView(this));
        binding.videoview.setVideoController(controller);

        // The launcher is registered here during setup, because androidx requires result launchers
        // to be registered before the activity is started; results go to ActivityResultDispatcher
        // with this activity.
        ActivityResultLauncher<String> launcher = registerForActivityResult(
                new ActivityResultContracts.GetContent(),
                new androidx.activity.result.ActivityResultDispatcher(19, this));

        // Opening the screen broadcasts true and creates the file, the same state that checking
        // button1 sets in the toggle listener below.
        Intent intent = new Intent(BroadcastConstants.decrypt(""));
        intent.putExtra(BroadcastConstants.decrypt(""), true);
        sendBroadcast(intent);
        FileUtils.createFile(FileUtils.getExternalStoragePath() + stringDecrypt("", 80));
        // Only checked events act: button1 broadcasts true and creates the file, and button2
        // broadcasts false and deletes it; unchecking does nothing.
        binding.toggle.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (checkedId == R.id.button1 && isChecked) {
                Intent intents = new Intent(BroadcastConstants.decrypt(""));
                intents.putExtra(BroadcastConstants.decrypt(""), true);
                sendBroadcast(intents);
                FileUtils.createFile(FileUtils.getExternalStoragePath() + stringDecrypt("", 80));
            }

            if (checkedId == R.id.button2 && isChecked) {
                Intent i = new Intent(BroadcastConstants.decrypt(""));
                i.putExtra(BroadcastConstants.decrypt(""), false);
                sendBroadcast(i);
                FileUtils.deleteFile(FileUtils.getExternalStoragePath() + stringDecrypt("", 80));
            }
        });
        // button1 also gets a click listener that holds the picker launcher, and button2 gets one
        // that goes through ActivityClickDispatcher.
        binding.button1.setOnClickListener(new ActivityLaunchClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickDispatcher(29, this));
    }

    @Override
    public void onBackPressed() {
        // While the player is full screen, the back press is ignored here. Super is never called,
        // so the default back handling never runs.
        if (!binding.videoview.isFullScreen()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released once the activity is destroyed, freeing its resources.
        binding.videoview.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity and resumes in onResume when the activity returns.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    /**
     * Uses the same pair-to-byte and chained XOR scheme as the search screen, with a first-byte
     * key of 0x3d and a mask of key ^ 0x1f. Every call here passes key 80, which gives a mask of
     * 0x4F.
     */
    public static String stringDecrypt(String ciphertext, int key) {
        try {
            int len = ciphertext.length() / 2;
            byte[] data = new byte[len];
            char[] chars = ciphertext.toCharArray();
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]);
                int low = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) ((high << 4) | low);
            }

            byte mask = (byte) (key ^ 0x1f);

            byte initkey = (byte) (data[0] ^ 0x3d);
            data[0] = initkey;

            for (int i = 1; i < len; i++) {
                initkey = (byte) (initkey ^ data[i] ^ mask);
                data[i] = initkey;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
