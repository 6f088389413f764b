/*
 * Re-encodes a picked picture as JPEG at the quality set on the seek bar. It previews the result
 * and shows the size before and after, then writes the JPEG bytes to storage on a worker thread. A
 * pick decodes the bitmap, measures a PNG baseline size and runs compress. Releasing the seek bar
 * runs compress again. compress keeps the encoded bytes so that saving writes exactly what was
 * previewed.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureCompressBinding;
import com.gyf.immersionbar.ImmersionBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.util.FileUtils;
import app.util.UiUtils;
import toast.ToastUtils;

/** Compresses a picked picture as JPEG at the chosen quality, shows both sizes and saves it. */
public class PictureCompressActivity extends BaseActivity<ActivityPictureCompressBinding> {
    private Bitmap bitmap = null;
    private Bitmap compressed = null;
    private byte[] compressedBytes = null;
    /**
     * The byte size of the picture re-encoded as PNG, not the size of the picked file.
     */
    private int originalSize = 0;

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
        binding.ctl.setTitle(getString(R.string.picture_compress_title));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(21, this));
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), new androidx.activity.result.ActivityResultDispatcher(14, this));
        binding.button1.setOnClickListener(new PictureToolClickListener(launcher, 1));
        binding.button2.setOnClickListener(this::onSaveClick);
        binding.seekbar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Re-encodes only when the drag ends, not on every step of the progress.
                compress();
            }
        });
    }

    public static void handleClick(PictureCompressActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void launchImagePicker(ActivityResultLauncher launcher, View view) {
        launcher.launch("image/*");
    }

    public static void onImagePicked(PictureCompressActivity activity, Uri uri) {
        if (uri != null) {
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            // The card is shown before decoding, so if the decode fails the card stays visible
            // with the previous result or none.
            activity.binding.card.setVisibility(View.VISIBLE);
            activity.bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(activity.context, uri));
            if (activity.bitmap == null) {
                return;
            }
            ByteArrayOutputStream original = new ByteArrayOutputStream();
            // PNG ignores the quality value because it is lossless, so this baseline is a
            // full-quality re-encoding.
            activity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, original);
            activity.originalSize = original.size();
            activity.compress();
        }
    }

    /** Encodes the picture as JPEG at the seek bar's quality and shows the result and both sizes. */
    private void compress() {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The seek bar's progress is used directly as the JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, binding.seekbar.getProgress(), out);
        byte[] bytes = out.toByteArray();
        // Kept so that saving writes these exact bytes without encoding again.
        compressedBytes = bytes;
        // The bytes are decoded back so the preview shows the JPEG artefacts at this quality.
        compressed = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        binding.img.setImageBitmap(compressed);
        // Produces text such as "1.2 MB → 240 KB", using UiUtils' formatting.
        binding.textview.setText(UiUtils.formatFileSize(originalSize) + " → " + UiUtils.formatFileSize(bytes.length));
    }

    private void onSaveClick(View view) {
        // Still null until compress has succeeded once after a pick.
        if (compressed == null) {
            ToastUtils.warning(this, getString(R.string.picture_none)).show();
            return;
        }
        // Both the error path and the scan callback dismiss this dialog through
        // UiUtils.currentDialog.
        UiUtils.showLoadingDialog(this);
        new Thread(() -> {
            File dir = new File(FileUtils.getExternalStoragePath() + "/" + getString(R.string.app_name));
            // Names are unique only to the second, so two saves within one second write to the
            // same file.
            File file = new File(dir, new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
            // The directory is made before the stream opens; the result is ignored because the
            // directory may already exist.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(compressedBytes);
            } catch (Exception e) {
                e.printStackTrace();
                // On a write failure the dialog is closed and the exception's message is shown;
                // String.valueOf turns a null message into "null".
                runOnUiThread(() -> {
                    UiUtils.currentDialog.dismiss();
                    ToastUtils.warning(context, String.valueOf(e.getMessage())).show();
                });
                return;
            }
            String path = file.getAbsolutePath();
            // The success toast appears only after the scanner reports that the file is indexed;
            // UI work is posted with runOnUiThread.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, (scanned, uri) -> {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);
                context.sendBroadcast(intent);
                runOnUiThread(() -> {
                    UiUtils.currentDialog.dismiss();
                    ToastUtils.makeText(context, getString(R.string.picture_saved) + path).show();
                });
            });
        }).start();
    }
}
