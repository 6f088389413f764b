/*
 * Lets the user pick an image with the system content picker, turns it to greyscale and saves the
 * result. initActivity registers a GetContent launcher whose results go to a ListenerDispatcher,
 * and wires the pick and save buttons. loadImage decodes the chosen file, converts a mutable copy
 * with convertGreyImg, shows it and keeps it in the bitmap field. onSaveClick refuses to save
 * until that field is set, then runs saveImage on a background thread behind a loading dialog. The
 * media-scan callback of saveImage broadcasts the uri and posts a UI task.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.profileinstaller.UiTaskRunnable;

import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureGreyBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;

public class PictureGreyActivity extends BaseActivity<ActivityPictureGreyBinding> {
    private Bitmap bitmap = null;

    public static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        // GetContent takes a MIME-type filter as its launch input, so this string limits what the
        // picker offers.
        launcher.launch(stringDecrypt("", 79));
    }

    public void loadImage(Uri imageUri) {
        if (imageUri != null) {
            // The card is shown with an automatic transition before decoding, so it stays visible
            // even if decoding then fails.
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.card.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(context, imageUri));
            // decodeFile returns null when the path cannot be read or decoded. The field has
            // already been overwritten with null at that point, so a later save attempt warns
            // instead of saving an older image.
            if (bitmap == null) {
                return;
            }
            // Converts a mutable ARGB_8888 copy. convertGreyImg only reads pixels from its
            // argument and returns a new bitmap.
            bitmap = convertGreyImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
            binding.img.setImageBitmap(bitmap);
        }
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void showMessage(String message) {
        ToastUtils.success(context, stringDecrypt("", 79) + UiUtils.substringBetween(message, FileUtils.getExternalStoragePath(),"")).show();
    }

    public void onFileSaved(String path, String type, Uri uri) {
        Intent intent = new Intent(stringDecrypt("", 79));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.currentDialog.dismiss();
        runOnUiThread(new UiTaskRunnable(6, this, path));
    }

    private void saveImage() {
        String imagePath = UiUtils.saveBitmap(
                ((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                stringDecrypt("", 79) + context.getString(R.string.app_name) + stringDecrypt("", 79),
                stringDecrypt("", 79) + new SimpleDateFormat(stringDecrypt("", 79)).format(
                        new Date()) + stringDecrypt("", 79));
        if (imagePath != null)
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null,
                    (path, uri) -> onFileSaved(imagePath, path, uri));
        else
            UiUtils.currentDialog.dismiss();
    }

    public void onSaveClick(View view) {
        // Blocks saving when no image has been loaded yet or the last decode failed.
        if (bitmap == null) {
            ToastUtils.warning(this, stringDecrypt("", 79)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        new Thread(this::saveImage).start();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] arr = new byte[str.length() / 2];
            char[] arr2 = str.toCharArray();
            for (int i = 0; i < arr.length; i++) {
                arr[i] = (byte) (("".indexOf(arr2[2 * i]) << 4) | "".indexOf(arr2[2 * i + 1]));
            }
            // Uses the same pair-to-byte decoding as the helper in PictureColorMakeActivity. Here
            // the key is only cut to a byte, and the first byte is XORed with a different
            // constant.
            key = (byte) key;
            arr[0] = (byte) (2 ^ arr[0]);
            for (int i = 1; i < arr.length; i++) {
                arr[i] = (byte) (arr[i] ^ arr[i - 1] ^ key);
            }
            return new String(arr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Uses weighted luminance 0.3 R + 0.59 G + 0.11 B, cut toward zero, and writes the value into
     * all three channels. For example, pure red 255 gives 76.5, cut to 76 = 0x4C, so the pixel
     * becomes 0xFF4C4C4C. The source alpha is dropped, so every output pixel is opaque.
     */
    public static Bitmap convertGreyImg(Bitmap img) {
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高
        // Holds one int per pixel, so a large photo needs width times height ints in memory at
        // once.
        int[] pixels = new int[width * height]; //通过位图的大小创建像素点数组
        img.getPixels(pixels, 0, width, 0, 0, width, height);
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                // Masking before the shift clears the alpha byte, so only the 0–255 red value
                // remains.
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 79));
        binding.ctl.setSubtitle(stringDecrypt("", 79));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // registerForActivityResult must be called before the activity is started. That is why the
        // launcher is created during setup and captured by the click lambda, not made inside the
        // click handler.
        ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ListenerDispatcher(6, this));
        binding.button1.setOnClickListener(view -> launchImagePicker(activityResultLauncher, view));
        binding.button2.setOnClickListener(this::onSaveClick);
    }
}
