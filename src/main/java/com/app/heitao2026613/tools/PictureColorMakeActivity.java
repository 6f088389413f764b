/*
 * Lets the user make a solid-colour image: two seek bars set its width and height, and a colour
 * picker sets the fill. Every change builds a new ARGB_8888 bitmap filled with the current colour
 * and shows it in the image view. The fields bitmap and imageColor are shared by the dialog
 * listener, both seek-bar listeners and initActivity. Saving starts from the options menu: a
 * loading dialog appears and saveImage runs on a background thread. Its media-scan callback
 * onFileSaved then broadcasts the uri, closes the dialog and posts a task to the UI thread.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.profileinstaller.UiTaskRunnable;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureColorMakeBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;

public class PictureColorMakeActivity extends BaseActivity<ActivityPictureColorMakeBinding> {
    private Bitmap bitmap = null;
    /**
     * -16777216 is 0xFF000000, opaque black, so the first preview and the first picker selection
     * are black.
     */
    private int imageColor = -16777216;

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onColorPickClick(View view) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        builder.setShowAlphaSlider(false);
        // Preselects the current colour, so reopening the dialog starts from the last choice
        // instead of a default.
        builder.setColor(imageColor);
        builder.setAllowPresets(true);
        final ColorPickerDialog colorPickerDialog = builder.create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                imageColor = color;
                binding.color.setBackgroundColor(color);
                // A new bitmap is made at the current seek-bar sizes instead of recolouring the
                // old one in place. Bitmap.createBitmap rejects a width or height of 0 with
                // IllegalArgumentException, so both bars must report at least 1.
                bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(color);
                binding.img.setImageBitmap(bitmap);
            }

            @Override
            public void onDialogDismissed(int i) {
            }
        });
        colorPickerDialog.show(getSupportFragmentManager(), stringDecrypt("", 122));
    }

    public void showMessage(String message) {
        ToastUtils.success(context, stringDecrypt("", 122) + UiUtils.substringBetween(message, FileUtils.getExternalStoragePath(),"")).show();
    }

    public void onFileSaved(String path, String type, Uri uri) {
        // Called from the scan-completion callback with the saved file's path; the type parameter
        // receives the scanner's path argument and is not read.
        Intent intent = new Intent(stringDecrypt("", 122));
        intent.setData(uri);
        context.sendBroadcast(intent);
        UiUtils.currentDialog.dismiss();
        // The follow-up work goes through runOnUiThread because this method is entered from the
        // media scanner's callback, not from a view event.
        runOnUiThread(new UiTaskRunnable(5, this, path));
    }

    private void saveImage() {
        // The bitmap is read back from the image view, not from the field, so what is saved is
        // what is shown. The file name wraps a SimpleDateFormat timestamp, so saves made within
        // the same formatted instant would get the same name.
        String imagePath = UiUtils.saveBitmap(
                ((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                stringDecrypt("", 122) + context.getString(R.string.app_name) + stringDecrypt("", 122),
                stringDecrypt("", 122) + new SimpleDateFormat(stringDecrypt("", 122)).format(
                        new Date()) + stringDecrypt("", 122));
        // A null path means saveBitmap failed. No scan callback will follow, so the loading dialog
        // is dismissed here instead of in onFileSaved.
        if (imagePath != null)
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null,
                    (path, uri) -> onFileSaved(imagePath, path, uri));
        else
            UiUtils.currentDialog.dismiss();
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String str, int key) {
        // Each pair of characters becomes one byte: the first character's position in the lookup
        // string gives the high nibble and the second's gives the low nibble. The key is mixed
        // with a constant, and the first byte is XORed with another constant. Each later byte is
        // XORed with the already decoded byte before it and the key, so the bytes must be decoded
        // strictly in order. Any exception is printed and yields an empty string.
        try {
            byte[] arr = new byte[str.length() / 2];
            char[] arr2 = str.toCharArray();
            for (int i = 0; i < arr.length; i++) {
                arr[i] = (byte) (("".indexOf(arr2[2 * i]) << 4) | "".indexOf(arr2[2 * i + 1]));
            }
            key = (byte) (115 ^ key);
            arr[0] = (byte) (102 ^ arr[0]);
            for (int i = 1; i < arr.length; i++) {
                arr[i] = (byte) (arr[i] ^ arr[i - 1] ^ key);
            }
            return new String(arr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.white);
        // Dark status-bar text and navigation icons are requested whenever the configuration's
        // uiMode is anything other than 33. The 0.2 argument is passed with each request.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 122));
        binding.ctl.setSubtitle(stringDecrypt("", 122));
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // The initial preview is built before the listeners are attached, from the seek bars'
        // starting progress and imageColor.
        bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(imageColor);
        binding.img.setImageBitmap(bitmap);
        binding.selectColor.setOnClickListener(this::onColorPickClick);
        binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public  void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Reads both seek bars instead of using value, so moving either one produces a
                // bitmap at the full current width and height.
                bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(imageColor);
                binding.img.setImageBitmap(bitmap);
            }

            @Override
            public  void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public  void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
        binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public  void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                bitmap = Bitmap.createBitmap(binding.seekbar1.getProgress(), binding.seekbar2.getProgress(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(imageColor);
                binding.img.setImageBitmap(bitmap);
            }

            @Override
            public  void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public  void onStopTrackingTouch(DiscreteSeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.google, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item is matched by its title text, not by its id, and the cast assumes the
        // title is a String.
        if (((String) item.getTitle()).equals(stringDecrypt("", 122))) {
            UiUtils.showLoadingDialog(context);
            // saveImage runs off the main thread. Both of its branches dismiss the loading dialog
            // shown just above.
            new Thread(this::saveImage).start();
        }
        return super.onOptionsItemSelected(item);
    }
}
