/*
 * Lets the user pick a background picture, writes the typed text centred across it, shows the
 * result in a card and saves it as a PNG. The two bitmap fields carry state between handlers:
 * onBackgroundPicked fills background, onTextClick reads it and fills result, and onSaveClick
 * writes result. Saving therefore has to come after a render, and a save tapped before any render
 * only shows a warning. Rendering always draws on a fresh bitmap, so picking a new background or
 * editing the text takes effect on the next render only.
 */
package com.app.heitao2026613.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureTextBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.FileUtils;
import app.util.UiUtils;
import toast.ToastUtils;

/** Writes the typed text across a picture (a white one unless a background is picked) and saves it. */
public class PictureTextActivity extends BaseActivity<ActivityPictureTextBinding> {
    /**
     * The decoded picked image, or null when nothing has been picked or the file could not be
     * decoded; null selects the white 1080×1080 canvas and the black, unshadowed text.
     */
    private Bitmap background = null;
    /**
     * The last rendered picture; it is read by the save thread and replaced by each render.
     */
    private Bitmap result = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        // Dark status-bar text and navigation icons are used for every uiMode value except exactly
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.picture_text_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(23, this));
        // GetContent hands back the chosen item's Uri, or null when the picker is closed without a
        // choice.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onBackgroundPicked);
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 1));
        binding.button2.setOnClickListener(new ActivityClickDispatcher(23, this));
        binding.button3.setOnClickListener(this::onSaveClick);
    }

    private void onBackgroundPicked(Uri uri) {
        if (uri != null) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, so a failed pick
            // also clears any earlier background back to the white canvas.
            background = BitmapFactory.decodeFile(FileUtils.getFilePath(context, uri));
        }
    }

    public static void handleClick(PictureTextActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void launchForResult(ActivityResultLauncher launcher, View view) {
        // The MIME filter limits the picker to images.
        launcher.launch("image/*");
    }

    /** Lays the text out over the width of the picture, centred, in a size that fits the picture. */
    public static void onTextClick(PictureTextActivity activity, View view) {
        CharSequence text = activity.binding.textInputEditText.getText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.warning(activity, activity.getString(R.string.picture_text_none)).show();
            return;
        }
        // A copy made with mutable set to true is needed because a Canvas can only draw into a
        // mutable bitmap; it also keeps the picked background untouched, so rendering twice does
        // not stack two texts.
        Bitmap base = activity.background != null
                ? activity.background.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(base);
        if (activity.background == null) {
            canvas.drawColor(Color.WHITE);
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Black text on the white canvas, white text over a photo; the black shadow on a photo
        // keeps white text readable on light areas.
        paint.setColor(activity.background == null ? Color.BLACK : Color.WHITE);
        paint.setShadowLayer(4f, 2f, 2f, activity.background == null ? Color.TRANSPARENT : Color.BLACK);
        // The text size scales with the picture: a 1080-pixel-wide canvas gives 1080 / 14 ≈ 77
        // pixels.
        paint.setTextSize(base.getWidth() / 14f);
        // The text wraps within 90% of the width; for 1080 pixels that is 972, leaving (1080 −
        // 972) / 2 = 54 pixels each side after the translate below.
        int width = base.getWidth() * 9 / 10;
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1.2f, 0f, false);
        canvas.save();
        // This centres the block vertically: a 300-pixel layout on a 1080-pixel picture starts at
        // 390. Math.max keeps a block taller than the picture starting at the top, so the overflow
        // is cut at the bottom.
        canvas.translate((base.getWidth() - width) / 2f, Math.max(0, (base.getHeight() - layout.getHeight()) / 2f));
        layout.draw(canvas);
        canvas.restore();
        activity.result = base;
        // The delayed transition animates the card appearing rather than popping in.
        TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
        activity.binding.card.setVisibility(View.VISIBLE);
        activity.binding.img.setImageBitmap(base);
    }

    private void onSaveClick(View view) {
        if (result == null) {
            ToastUtils.warning(this, getString(R.string.picture_none)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        // Compressing and writing the file run off the main thread; the name has second
        // resolution, so two saves in the same second get the same name.
        new Thread(() -> {
            String path = UiUtils.saveBitmap(result, "/" + getString(R.string.app_name) + "/",
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
            if (path != null) {
                // The media scan makes the new file visible to gallery apps.
                MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
            }
            runOnUiThread(() -> {
                // The loading dialog is closed on the UI thread whether or not the save gave a
                // path; a null path ends without a message.
                UiUtils.currentDialog.dismiss();
                if (path != null) {
                    ToastUtils.makeText(context, getString(R.string.picture_saved) + path).show();
                }
            });
        }).start();
    }
}
