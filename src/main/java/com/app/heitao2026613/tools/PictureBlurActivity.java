/*
 * Lets the user pick an image, shows it blurred by a radius taken from a seek bar, and saves the
 * blurred result to storage. The picked image is decoded into the bitmap field, which every blur
 * uses as its unblurred source and which save checks before running. Handlers are static methods
 * that take the activity as an argument. Saving runs on a worker thread, asks the media scanner to
 * index the new file, dismisses the loading dialog and then shows the saved path from the UI
 * thread.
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

import com.app.heitao2026613.ClickDispatcher3;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureBlurBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.FileUtils;
import app.util.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import jp.wasabeef.blurry.Blurry;
import toast.ToastUtils;

public class PictureBlurActivity extends BaseActivity<ActivityPictureBlurBinding> {
    /**
     * Stays null until a picked file decodes; later blurs read this original, so blurs never
     * stack.
     */
    private Bitmap bitmap = null;

    /**
     * Sets up the status bar and toolbar, then wires the picker, the save button and the seek bar.
     * The launcher is registered here because AndroidX requires registration before the activity
     * reaches the started state.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.titleBar(binding.toolbar);
        statusBarConfig.statusBarColor(android.R.color.transparent);
        statusBarConfig.navigationBarColor(R.color.backgroundColor);
        statusBarConfig.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        statusBarConfig.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        statusBarConfig.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 115));
        binding.ctl.setSubtitle(stringDecrypt("", 115));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(19, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new androidx.activity.result.ActivityResultDispatcher(13, this));
        // The first button opens the GetContent picker through this launcher.
        binding.button1.setOnClickListener(new PictureToolClickListener(launcher, 0));
        binding.button2.setOnClickListener(new ClickDispatcher3(15, this));
        binding.seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public final void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public final void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            // The image is blurred only when the drag ends, not on every progress step, so
            // dragging does not start a blur per tick.
            @Override
            public final void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                PictureBlurActivity activity = PictureBlurActivity.this;
                // Before any image is picked the bitmap is null, so releasing the seek bar does
                // nothing.
                if (getBitmap2(activity) != null) {
                    Bitmap source = getBitmap2(activity);
                    Blurry.with(activity).radius(binding.seekbar.getProgress()).from(source).into(binding.img);
                }
            }
        });
    }

    public static void onBackClick(PictureBlurActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * GetContent returns a null Uri when the user backs out, so a cancel changes nothing.
     */
    public static void onImagePicked(PictureBlurActivity activity, Uri uri) {
        if (uri != null) {
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(activity.binding.getRoot());
            activity.binding.card.setVisibility(View.VISIBLE);
            activity.bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(activity.context, uri));
            // If the file cannot be decoded, the bitmap stays null and a later save only shows a
            // warning.
            if (activity.bitmap == null) {
                return;
            }
            // The decoded bitmap is replaced by a mutable ARGB_8888 copy, which becomes the source
            // for every later blur.
            activity.bitmap = activity.bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Bitmap source = activity.bitmap;
            Blurry.with(activity).radius(activity.binding.seekbar.getProgress()).from(source).into(activity.binding.img);
        }
    }

    public static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch(stringDecrypt("", 115));
    }

    /**
     * Shows only the part of the saved path after the external storage root.
     */
    public static void showSavedPath(PictureBlurActivity activity, String savedPath) {
        ToastUtils.makeText(activity.context, stringDecrypt("", 115) + UiUtils.substringBetween(savedPath, FileUtils.getExternalStoragePath(), "")).show();
    }

    /**
     * Runs on a worker thread and saves the displayed blurred drawable, not the original bitmap,
     * naming the file from a formatted timestamp.
     */
    public static void saveImage(PictureBlurActivity activity) {
        Bitmap image = ((BitmapDrawable) activity.binding.img.getDrawable()).getBitmap();
        String path = UiUtils.saveBitmap(image, stringDecrypt("", 115) + activity.context.getString(R.string.picture_blur_text) + stringDecrypt("", 115), stringDecrypt("", 115) + (new SimpleDateFormat(stringDecrypt("", 115))).format(new Date()) + stringDecrypt("", 115));
        if (path != null) {
            // The scan callback broadcasts the scanned Uri, closes the loading dialog and hands
            // the toast to the UI thread.
            MediaScannerConnection.scanFile(activity.context, new String[]{path}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) ((scannedPath, uri) -> {
                Intent intent = new Intent(stringDecrypt("", 115));
                intent.setData(uri);
                activity.context.sendBroadcast(intent);
                UiUtils.currentDialog.dismiss();
                activity.runOnUiThread(new androidx.lifecycle.MediaTaskRunnable(4, activity, path));
            }));
        } else {
            // With no saved path there is nothing to scan, so the loading dialog is closed here.
            UiUtils.currentDialog.dismiss();
        }
    }

    /**
     * The loading dialog is shown on the UI thread before the worker starts; saveImage closes it.
     */
    public static void onSaveClick(PictureBlurActivity activity, View view) {
        if (activity.bitmap == null) {
            ToastUtils.warning(activity, stringDecrypt("", 115)).show();
        } else {
            UiUtils.showLoadingDialog(activity);
            (new Thread(() -> saveImage(activity))).start();
        }
    }

    // Decodes a hex string into bytes, then undoes a chained XOR keyed by the given number.
    public static String stringDecrypt(String str, int iteration) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int byteLength = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] nibbles = new byte[byteLength];

            for (int i = 0; i < byteLength; ++i) {
                int index = i * 2;
                // The first character's index in the lookup string gives the high four bits and
                // the second's gives the low four.
                nibbles[i] = (byte) (("".indexOf((int) charArray[index]) << 4 | "".indexOf((int) charArray[index + 1])));
            }

            byte key = (byte) (iteration ^ 61);
            // Only the first byte is XORed with the fixed 28, without the key.
            byte previous = (byte) (nibbles[0] ^ 28);

            nibbles[0] = previous;
            for (int i = 1; i < byteLength; ++i) {
                // Each byte is XORed with the key and the previously decoded byte, so decoding
                // must run left to right; for example, key 78, previous 72 and stored 45 give
                // 78^45 = 99, then 99^72 = 43.
                byte current = (byte) (key ^ nibbles[i] ^ previous);
                previous = current;
                nibbles[i] = current;
            }

            return new String(nibbles, "");
        } catch (Exception e) {
            // Any failure, such as input too short for one byte or an unknown charset name, is
            // printed and yields an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets the anonymous seek bar listener read the private bitmap field.
     */
    public static Bitmap getBitmap2(PictureBlurActivity activity) {
        return activity.bitmap;
    }
}
