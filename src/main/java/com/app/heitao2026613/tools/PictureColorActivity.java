/*
 * Lets the user pick a picture, touch it to read the colour of the pixel under the finger, and
 * then adjust that colour or copy it. The picture is decoded into the bitmap field when a pick
 * arrives. Touches are mapped back through the image view's matrix into bitmap pixels. Every
 * colour shown, whether read from a touch or chosen in the dialog, goes through showColor, which
 * keeps the field, the swatch and the hex text in step. The copy action then takes its value from
 * that text.
 */
package com.app.heitao2026613.tools;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureColorBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.util.FileUtils;
import toast.ToastUtils;

/** Reads the colour of the point touched on a picked picture; the colour can be adjusted and copied. */
public class PictureColorActivity extends BaseActivity<ActivityPictureColorBinding> {
    /**
     * Stays null until a pick decodes successfully, because decodeFile returns null on failure;
     * until then pickColorAt ignores every touch.
     */
    private Bitmap bitmap = null;
    /**
     * Starts as opaque black and seeds the picker dialog when nothing has been read yet; only
     * showColor changes it.
     */
    private int color = 0xFF000000;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.backgroundColor);
        // The value 33 is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01), so dark bar
        // content is used in every other mode.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(getString(R.string.picture_color_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(20, this));
        // GetContent hands null to onImagePicked when the user cancels, which is why that method
        // checks for null.
        ActivityResultLauncher<String> launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
        binding.button1.setOnClickListener(new LauncherClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ActivityClickDispatcher(21, this));
        binding.copy.setOnClickListener(new ViewClickRouter(15, this));
        // Both DOWN and MOVE are sampled, so dragging a finger updates the colour live.
        binding.img.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                pickColorAt(event.getX(), event.getY());
            }
            // Returning true consumes DOWN; without that, the view would receive no MOVE events
            // for the gesture.
            return true;
        });
    }

    private void onImagePicked(Uri uri) {
        if (uri != null) {
            bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(context, uri));
            binding.img.setImageBitmap(bitmap);
        }
    }

    /** Maps a point of the image view back to the picture and shows the colour found there. */
    private void pickColorAt(float x, float y) {
        if (bitmap == null) {
            return;
        }
        // The image matrix maps bitmap pixels to the view's content area, so its inverse maps a
        // touch back. For example, with a scale of 0.5 and padding of 10, a touch at x=110 becomes
        // 100 and then 200 in the bitmap.
        Matrix inverse = new Matrix();
        binding.img.getImageMatrix().invert(inverse);
        float[] point = {x - binding.img.getPaddingLeft(), y - binding.img.getPaddingTop()};
        inverse.mapPoints(point);
        // The cast truncates toward zero, so -0.4 becomes 0, and a point just left of or above the
        // picture still reads its edge pixel.
        int px = (int) point[0];
        int py = (int) point[1];
        // Touches in the letterbox area fall outside the bitmap and are ignored, and getPixel is
        // never called out of range.
        if (px >= 0 && py >= 0 && px < bitmap.getWidth() && py < bitmap.getHeight()) {
            showColor(bitmap.getPixel(px, py));
        }
    }

    private void showColor(int color) {
        this.color = color;
        binding.color.setBackgroundColor(color);
        // Formats all 32 bits as ARGB, so 0xFF336699 is shown as #FF336699 even though the int is
        // negative.
        binding.textview.setText(String.format("#%08X", color));
    }

    public static void handleClick(PictureColorActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * The MIME filter limits the picker to images.
     */
    public static void launchForResult(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    /** Opens the colour picker on the colour read, to adjust it. */
    public static void onPickClick(PictureColorActivity activity, View view) {
        // The alpha slider lets the user change the transparency of the colour that was read,
        // starting from the current colour.
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setShowAlphaSlider(true)
                .setColor(activity.color)
                .create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                activity.showColor(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "color");
    }

    /** Copies the colour as #AARRGGBB. */
    public static void onColorClick(PictureColorActivity activity, View view) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text shown rather than the field. showColor keeps that text in #AARRGGBB form
        // once a colour has been set.
        clipboard.setPrimaryClip(ClipData.newPlainText("color", activity.binding.textview.getText()));
        ToastUtils.makeText(activity.context, activity.getString(R.string.copied_colour)).show();
    }
}
