package com.app.heitao2026613.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.profileinstaller.UiTaskRunnable;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher5;
import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureHideBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.FileUtils;
import app.util.UiUtils;
import toast.ToastUtils;

/**
 * Hides one picture in another: the result shows the first picture on a white background and the
 * second on a black one.
 */
public class PictureHideActivity extends BaseActivity<ActivityPictureHideBinding> {
    private ActivityResultLauncher<String> launcher;
    private Bitmap outer = null;
    private Bitmap inner = null;
    /** Which picture the next pick fills: 1 the white-background one, 2 the black-background one. */
    private int slot = 1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ListenerDispatcher(7, this));
        initView(this);
        initListener(this);
    }

    public static void initView(PictureHideActivity activity) {
        activity.binding.ctl.setTitle(activity.getString(R.string.picture_hide_title));
    }

    public static void initListener(PictureHideActivity activity) {
        activity.binding.toolbar.setNavigationOnClickListener(new ClickDispatcher5(20, activity));
        activity.binding.button1.setOnClickListener(new ViewClickRouter(17, activity.launcher));
        activity.binding.button2.setOnClickListener(new LauncherClickListener2(activity.launcher, 1));
        activity.binding.button3.setOnClickListener(new ActivityClickDispatcher(22, activity));
    }

    /** Shows the made picture (true), or the progress of its making in its place (false). */
    public static void setY(PictureHideActivity activity, boolean shown) {
        TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
        activity.binding.loading.setVisibility(shown ? View.GONE : View.VISIBLE);
        activity.binding.loading.setProgress(0);
        activity.binding.card.setVisibility(shown ? View.VISIBLE : View.GONE);
        activity.binding.button3.setEnabled(shown);
    }

    public static void handleClick(PictureHideActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Picks the picture shown on white. */
    public static void onPickClick(ActivityResultLauncher launcher, View view) {
        ((PictureHideActivity) view.getContext()).slot = 1;
        launcher.launch("image/*");
    }

    /** Picks the picture shown on black. */
    public static void onLaunchClick(ActivityResultLauncher launcher, View view) {
        ((PictureHideActivity) view.getContext()).slot = 2;
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureHideActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(activity.context, uri));
        if (activity.slot == 1) {
            activity.outer = bitmap;
            activity.binding.img1.setImageBitmap(bitmap);
        } else {
            activity.inner = bitmap;
            activity.binding.img2.setImageBitmap(bitmap);
        }
    }

    /**
     * Makes the hidden picture through the task's run (kind 7 of UiTaskRunnable), which starts
     * the making of the second picture into the first off the main thread.
     */
    public static void onHideClick(PictureHideActivity activity, View view) {
        if (activity.outer == null || activity.inner == null) {
            ToastUtils.warning(activity, activity.getString(R.string.picture_hide_need_two)).show();
            return;
        }
        UiUtils.showLoadingDialog(activity);
        activity.runOnUiThread(new UiTaskRunnable(7, new PictureHideActivity$1(activity), activity.inner));
    }

    /**
     * For each pixel, the grey of the first picture is taken to 128–255 and that of the second to
     * 0–127. The alpha 255 − (a − b) and the grey b·255/alpha make the pixel show a over white and b
     * over black. The second picture ({@code black}) is scaled to the size of the first, the
     * screen's.
     */
    public static Bitmap combine(Bitmap black, PictureHideActivity$1 task) {
        Bitmap white = task.this$0.outer;
        int width = white.getWidth();
        int height = white.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(black, width, height, true);
        int[] a = new int[width * height];
        int[] b = new int[width * height];
        white.getPixels(a, 0, width, 0, 0, width, height);
        scaled.getPixels(b, 0, width, 0, 0, width, height);
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int light = 128 + grey(a[i]) / 2;
                int dark = grey(b[i]) / 2;
                int alpha = 255 - (light - dark);
                int value = alpha == 0 ? 0 : Math.min(255, dark * 255 / alpha);
                out[i] = Color.argb(alpha, value, value, value);
            }
            if (y % 32 == 0) {
                task.this$0.runOnUiThread(new ProgressUpdateRunnable(task, y / (float) height));
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int grey(int color) {
        return (int) (Color.red(color) * 0.3 + Color.green(color) * 0.59 + Color.blue(color) * 0.11);
    }
}
