/*
 * Lets the user pick an image, shows it through a sketch filter, and saves the filtered result to
 * shared storage. initActivity styles the bars and wires both buttons. A picked uri flows through
 * loadPicture into the bitmap field and the ImageView. saveSketch checks that field, then hands
 * saving to a worker thread, which writes whatever the ImageView currently displays and reports
 * back through a media scan. Every visible string comes from stringDecrypt.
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

import app.glide.gpu.SketchFilterTransformation;
import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureSketchBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureSketchActivity extends BaseActivity<ActivityPictureSketchBinding> {

    /**
     * Set by loadPicture to a mutable copy of the decoded image, or to null when decoding fails;
     * saveSketch only checks it for null and never saves it.
     */
    private Bitmap bitmap = null;

    @Override
    public void initActivity(Bundle Bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        // The whole uiMode value is compared with 33, not a masked bit, so any other value selects
        // dark text here and dark icons on the next line.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();

        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 47));
        binding.ctl.setSubtitle(stringDecrypt("", 47));

        binding.toolbar.setNavigationOnClickListener(v -> navigateBack(v));

        // Registered once and captured by the button listener, so each tap reuses this launcher; a
        // cancelled pick delivers null, which loadPicture ignores.
        ActivityResultLauncher<String> getPictureLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
                uri -> loadPicture(uri));

        binding.button1.setOnClickListener(v -> openImagePicker(getPictureLauncher, v));

        binding.button2.setOnClickListener(v -> saveSketch(v));

    }

    public void navigateBack(View view) {
        this.onBackPressed();
    }

    public void loadPicture(Uri uri) {
        if (uri != null) {
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
            // The card is shown before decoding, so a file that fails to decode leaves it visible
            // while bitmap becomes null, which blocks saving.
            binding.card.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(context, uri));
            if (bitmap == null) {
                return;
            }
            // copy gives a mutable ARGB_8888 bitmap whatever config the decoder chose; Glide then
            // applies the sketch filter, with disk caching off for this load.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Glide.with(this)
                    .asBitmap()
                    .load(bitmap)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(new RequestOptions().transform(new SketchFilterTransformation()))
                    .into(binding.img);
        }
    }

    public static void openImagePicker(ActivityResultLauncher<String> launcher, View v) {
        launcher.launch(stringDecrypt("", 47));
    }

    private void showSavedPath(String path) {
        ToastUtils.makeText(context, stringDecrypt("", 47) + UiUtils.substringBetween(path, FileUtils.getExternalStoragePath(), "")).show();
    }

    /**
     * Runs on the worker thread started by saveSketch and saves the ImageView's current drawable,
     * which is the filtered image rather than the bitmap field. The folder name wraps the app
     * name, and the file name wraps a timestamp of the current date.
     */
    private void saveBitmapToFile() {
        String imagePath = UiUtils.saveBitmap(
                ((BitmapDrawable) binding.img.getDrawable()).getBitmap(),
                stringDecrypt("", 47) + context.getString(R.string.app_name) + stringDecrypt("", 47),
                stringDecrypt("", 47) + new SimpleDateFormat(stringDecrypt("", 47)).format(new Date()) + stringDecrypt("", 47));

        // A null path means nothing was saved, so only the loading dialog from saveSketch is
        // closed and no toast appears.
        if (imagePath != null) {
            // The scan callback does not run on the UI thread, so the toast is posted back with
            // runOnUiThread; the broadcast carries the uri the scanner returned.
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, (path, uri) -> {
                Intent mediaScanIntent = new Intent(stringDecrypt("", 47));
                mediaScanIntent.setData(uri);
                context.sendBroadcast(mediaScanIntent);
                UiUtils.currentDialog.dismiss();
                runOnUiThread(() -> showSavedPath(imagePath));
            });
        } else {
            UiUtils.currentDialog.dismiss();
        }
    }

    private void saveSketch(View view) {
        if (bitmap == null) {
            ToastUtils.makeText(this, stringDecrypt("", 47)).show();
            return;
        }
        UiUtils.showLoadingDialog(this);
        // Saving is moved off the UI thread; saveBitmapToFile closes the loading dialog on both
        // the success and the failure path.
        new Thread(this::saveBitmapToFile).start();
    }

    /**
     * Turns a hex string into bytes and removes two XOR layers in place, then builds a String from
     * the result. Any Exception is printed and yields an empty string.
     */
    public static String stringDecrypt(String encryptedString, int keyNum) {
            try {
                // Chuyển chuỗi hex thành mảng byte
                int len = encryptedString.length() / 2;
                char[] hexChars = encryptedString.toCharArray();
                byte[] data = new byte[len];

                for (int i = 0; i < len; i++) {
                    int pos = i * 2;
                    // Each pair of characters forms one byte. The second character gives the low
                    // nibble and the first the high nibble, each taken as its index in the lookup
                    // string; an odd trailing character is dropped.
                    data[i] = (byte) ("".indexOf(hexChars[pos + 1]) | ("".indexOf(hexChars[pos]) << 4));
                }

                // Giải mã
                byte secretKey = (byte) (keyNum ^ 21);
                byte[] str = data;

                str[0] = (byte) (str[0] ^ 40); // Remove initial XOR
                for (int i = 1; i < str.length; i++) {
                    // str[i - 1] has already been restored, so each byte is unmasked with the
                    // previous plain byte and the key. Because of this, the loop must run in
                    // ascending order.
                    str[i] = (byte) (str[i] ^ str[i - 1] ^ secretKey);  // Remove chaining XOR
                }

                return new String(str, "");

            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
    }
}
