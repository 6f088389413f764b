/*
 * Lets the user pick an image, lay a configurable text watermark over it and save the result to
 * storage. A picked image is decoded into a mutable bitmap held in a field. setWater builds the
 * watermark settings from the text field, the toggle group, the chosen colour and three seek bars,
 * draws them with TextWatermarkDrawer and shows the result, passing the picked bitmap as the
 * source each time. Every input listener calls setWater again. Saving writes whatever the image
 * view currently shows, then starts a media scan whose callback dismisses the loading dialog and
 * reports the path. The private handlers are reached from listener objects through the static
 * dispatch methods.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ActivityStepRunnable;

import com.app.heitao2026613.ActivityClickDispatcher;
import com.app.heitao2026613.ClickDispatcher3;
import com.app.heitao2026613.ClickDispatcher4;
import com.app.heitao2026613.DispatchRunnable;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityPictureWaterBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import image.watermark.TextWatermarkDrawer;
import toast.ToastUtils;
import app.util.FileUtils;
import app.util.UiUtils;
import image.params.SongListTypeToken;
import image.params.StringObjectMapType;
import watermark.WatermarkLayer;

public class PictureWaterActivity extends BaseActivity<ActivityPictureWaterBinding> {
    /**
     * Settings from the most recent render; setWater replaces this object on every call.
     */
    private StringObjectMapType watermarkText;
    /**
     * Mutable copy of the picked image; it stays null until a file decodes, and onSaveClick checks
     * for that.
     */
    private Bitmap bitmap = null;
    /**
     * ARGB int; -1 is 0xFFFFFFFF, opaque white, which is used until the picker returns a colour.
     */
    private int selectedColor = -1;
    /**
     * Text after the toggle's suffix rule is applied; it is kept between calls, so if none of the
     * three known buttons is checked, the previous text is reused.
     */
    private String text = "";

    private void onImagePicked(Uri uri) {
        // A null uri means the picker returned nothing, and the screen is left unchanged.
        if (uri != null) {
            // The transition starts before the visibility change so that revealing the controls is
            // animated.
            androidx.collection.LayoutTransitionHelper.beginAutoTransition(binding.getRoot());
            binding.constraint.setVisibility(View.VISIBLE);
            bitmap = BitmapFactory.decodeFile(FileUtils.getFilePath(context, uri));
            // An undecodable file leaves bitmap null, but the controls have already been made
            // visible.
            if (bitmap == null) {
                return;
            }
            // BitmapFactory gives an immutable bitmap by default, and a Canvas needs a mutable
            // one, so the image is copied as ARGB_8888 with mutable set to true.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            binding.img.setImageBitmap(bitmap);
            setWater();
        }
    }

    private void navigateBack(View view) {
        onBackPressed();
    }

    private static void openImagePicker(androidx.activity.result.ActivityResultLauncher activityResultLauncher, View view) {
        // Launches the GetContent contract registered in initActivity, passing a decoded input
        // string; the result comes back through the launcher's callback.
        activityResultLauncher.launch(stringDecrypt("", 33));
    }

    private void showSavedPath(String str) {
        // The toast shows a decoded prefix followed by the part of the path that substringBetween
        // extracts after the external storage root.
        ToastUtils.makeText(context, stringDecrypt("", 33) + UiUtils.substringBetween(str, FileUtils.getExternalStoragePath(), "")).show();
    }

    private void onMediaScanned(String str, String str2, Uri uri) {
        // Broadcasts the scanned file's uri with a decoded action, so other apps can see the new
        // file.
        Intent intent = new Intent(stringDecrypt("", 33));
        intent.setData(uri);
        context.sendBroadcast(intent);
        // Closes the loading dialog opened by onSaveClick; this and the null branch of
        // saveWatermarkedImage are the only places it is dismissed.
        UiUtils.currentDialog.dismiss();
        // The saved path is handed on through runOnUiThread, so showing it is queued on the main
        // thread.
        runOnUiThread(new DispatchRunnable(6, this, str));
    }

    private void saveWatermarkedImage() {
        // Saves the bitmap currently in the image view, which is the watermarked preview rather
        // than the raw field; the cast holds because setImageBitmap installs a BitmapDrawable. The
        // folder comes from a string resource between decoded parts, and the file name embeds the
        // current time formatted by SimpleDateFormat.
        String saveBitmap = UiUtils.saveBitmap(((BitmapDrawable) binding.img.getDrawable()).getBitmap(), stringDecrypt("", 33) + context.getString(2131820600) + stringDecrypt("", 33), stringDecrypt("", 33) + new SimpleDateFormat(stringDecrypt("", 33)).format(new Date()) + stringDecrypt("", 33));
        // A null return means the write failed, so no scan is started.
        if (saveBitmap != null) {
            // Scanning makes the file visible to media providers; the listener later reaches
            // onMediaScanned with this path.
            MediaScannerConnection.scanFile(context, new String[]{saveBitmap}, null, new MediaScanListener(this, saveBitmap, 2));
        } else {
            UiUtils.currentDialog.dismiss();
        }
    }

    private void onSaveClick(View view) {
        // Nothing has been picked yet, or the pick failed to decode, so there is nothing to save.
        if (bitmap == null) {
            ToastUtils.warning(this, stringDecrypt("", 33)).show();
        } else {
            // The dialog appears before the background thread starts and stays up until the save
            // fails or the scan finishes.
            UiUtils.showLoadingDialog(context);
            new Thread(new ActivityStepRunnable(4, this)).start();
        }
    }

    private void onSelectColor(View view) {
        ColorPickerDialog.Builder newBuilder = ColorPickerDialog.newBuilder();
        newBuilder.setDialogType(ColorPickerDialog.TYPE_CUSTOM);
        newBuilder.setShowAlphaSlider(false);
        // The dialog opens on the current colour, and with the alpha slider hidden only RGB is
        // edited.
        newBuilder.setColor(this.selectedColor);
        newBuilder.setAllowPresets(true);
        ColorPickerDialog build = newBuilder.create();
        build.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public final void onColorSelected(int dialogId, int i) {
                PictureWaterActivity pictureWaterActivity = PictureWaterActivity.this;
                // The chosen colour is stored first so that the re-render below uses it.
                pictureWaterActivity.selectedColor = i;
                pictureWaterActivity.binding.color.setBackgroundColor(i);
                pictureWaterActivity.setWater();
            }

            @Override
            public final void onDialogDismissed(int i) {
            }
        });
        build.show(getSupportFragmentManager(), stringDecrypt("", 33));
    }

    private void setWater() {
        // Empty input shows an error and puts back the plain bitmap, removing any earlier
        // watermark from the preview.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            binding.textInputLayout.setError(stringDecrypt("", 33));
            binding.textInputLayout.setErrorEnabled(true);
            binding.img.setImageBitmap(this.bitmap);
            return;
        }
        // The checked toggle button decides the text: the first id uses the input as typed, and
        // the other two each append a decoded suffix.
        if (binding.toggle.getCheckedButtonId() == 2131230834) {
            this.text = String.valueOf(binding.textInputEditText.getText());
        } else if (binding.toggle.getCheckedButtonId() == 2131230835) {
            this.text = binding.textInputEditText.getText() + stringDecrypt("", 33);
        } else if (binding.toggle.getCheckedButtonId() == 2131230836) {
            this.text = binding.textInputEditText.getText() + stringDecrypt("", 33);
        }
        String str = this.text;
        StringObjectMapType watermarkText = new StringObjectMapType();
        // These defaults are overwritten below by the colour, the seek bars and the text; only the
        // FILL style stays as set here. For example, seekbar3 at 128 gives alpha 128.
        watermarkText.alpha = 50;
        watermarkText.textSize = 20.0f;
        watermarkText.color = -16777216;
        watermarkText.style = Paint.Style.FILL;
        SongListTypeToken rotation = new SongListTypeToken();
        rotation.angle = 0.0d;
        watermarkText.rotation = rotation;
        watermarkText.text = str;
        watermarkText.color = this.selectedColor;
        watermarkText.alpha = binding.seekbar3.getProgress();
        rotation.angle = binding.seekbar2.getProgress();
        watermarkText.textSize = binding.seekbar1.getProgress();
        // The new settings are stored before drawing so that the field always matches what is on
        // screen.
        this.watermarkText = watermarkText;
        Bitmap bitmap = this.bitmap;
        ArrayList textList = new ArrayList<>();
        ArrayList layerList = new ArrayList<>();
        StringObjectMapType currentText = this.watermarkText;
        TextWatermarkDrawer textWatermarkDrawer = new TextWatermarkDrawer();
        // The drawer is given the picked bitmap as source, output and result, together with the
        // settings just built.
        textWatermarkDrawer.activity = this;
        textWatermarkDrawer.sourceBitmap = bitmap;
        textWatermarkDrawer.params = currentText;
        textWatermarkDrawer.outputBitmap = bitmap;
        textWatermarkDrawer.resultBitmap = bitmap;
        int textIndex = 0;
        for (int layerIndex = 0; layerIndex < layerList.size(); layerIndex++) {
            WatermarkLayer watermarkLayer = (WatermarkLayer) layerList.get(layerIndex);
            Bitmap bitmap2 = textWatermarkDrawer.sourceBitmap;
            if (watermarkLayer != null && bitmap2 != null) {
                Paint paint = new Paint();
                paint.setAlpha(0);
                Bitmap createBitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), bitmap2.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(textWatermarkDrawer.outputBitmap, 0.0f, 0.0f, null);
                throw null;
            }
        }
        // Draws the text watermark with the settings built above.
        textWatermarkDrawer.applyTextWatermark(textWatermarkDrawer.params);
        for (; textIndex < textList.size(); textIndex++) {
            textWatermarkDrawer.applyTextWatermark((StringObjectMapType) textList.get(textIndex));
        }
        // The preview shows the drawer's result bitmap, which is also what saving writes.
        binding.img.setImageBitmap(textWatermarkDrawer.resultBitmap);
    }

    /**
     * Decodes an embedded string: each pair of characters is mapped through a lookup string to the
     * high and low nibbles of one byte. The first byte is XORed with a fixed constant, and each
     * later byte is XORed with the previous decoded byte and a key derived from i. Any exception
     * is printed, and an empty string is returned.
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
            byte b = (byte) (i ^ 0x6f);
            byte b1 = (byte) (bs[0] ^ 0x28);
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

    // Static entry points used by the shared listener classes.
    public static void setSelectedColor(PictureWaterActivity activity, int selectedColor) {
        activity.selectedColor = selectedColor;
    }

    public static void dispatchMediaScanned(PictureWaterActivity activity, String s, String s1, Uri uri) {
        activity.onMediaScanned(s, s1, uri);
    }

    public static void dispatchImagePicked(PictureWaterActivity activity, Uri uri) {
        activity.onImagePicked(uri);
    }

    public static void dispatchSelectColor(PictureWaterActivity activity, View view) {
        activity.onSelectColor(view);
    }

    public static void dispatchSaveImage(PictureWaterActivity activity) {
        activity.saveWatermarkedImage();
    }

    public static void dispatchSavedPath(PictureWaterActivity activity, String s) {
        activity.showSavedPath(s);
    }

    public static void dispatchOpenImagePicker(ActivityResultLauncher launcher, View view) {
        openImagePicker(launcher, view);
    }

    public static void dispatchSetWater(PictureWaterActivity activity) {
        activity.setWater();
    }

    public static void dispatchSaveClick(PictureWaterActivity activity, View view) {
        activity.onSaveClick(view);
    }

    public static void dispatchNavigateBack(PictureWaterActivity activity, View view) {
        activity.navigateBack(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        // Dark status-bar text and navigation icons are used unless the whole uiMode value equals
        // 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 33));
        binding.ctl.setSubtitle(stringDecrypt("", 33));
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher4(24, this));
        // A result launcher has to be registered before the activity is started, so it is created
        // during setup, and the button listener only launches it.
        final androidx.activity.result.ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultDispatcher(16, this));
        binding.button1.setOnClickListener(new PictureToolClickListener(registerForActivityResult, 3));
        binding.button2.setOnClickListener(new ClickDispatcher3(19, this));
        binding.selectColor.setOnClickListener(new ActivityClickDispatcher(24, this));
        // Switching the suffix option re-renders immediately.
        binding.toggle.addOnButtonCheckedListener((materialButtonToggleGroup, i2, z) -> setWater());
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int start, int i2, int i3) {
                // Clears any empty-text error as soon as editing begins; setWater raises it again
                // if the field ends up empty.
                binding.textInputLayout.setErrorEnabled(false);
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int start, int i2, int i3) {
                // Re-renders on every keystroke, rebuilding the watermark from the picked bitmap.
                setWater();
            }
        });
        binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public final void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                // seekbar1 sets the text size.
                setWater();
            }
        });
        binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public final void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                // seekbar2 sets the rotation angle.
                setWater();
            }
        });
        binding.seekbar3.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public final void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            }

            @Override
            public final void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                // seekbar3 sets the alpha.
                setWater();
            }
        });
    }
}
