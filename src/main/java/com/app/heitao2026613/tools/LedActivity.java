/*
 * Lets the user compose a scrolling LED-style message and preview it live in the view mv. The text
 * comes from an edit field, the text and background colours from picker dialogs, and the size and
 * speed from two discrete seek bars. The two colour fields are shared by initActivity, the picker
 * callbacks and startShow, while size and speed are always read back from the seek bars
 * themselves. Seek bar changes reach the preview only when touch tracking stops. startShow refuses
 * empty text and otherwise opens LedShowActivity, passing the text, both colours and the raw seek
 * bar progress as extras.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.app.heitao2026613.R;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityLedBinding;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import toast.ToastUtils;

public class LedActivity extends BaseActivity<ActivityLedBinding> {
    /**
     * Current colours, defaulting to white on black. They seed each picker's starting colour, are
     * replaced by the picker callbacks, and are what startShow sends on, so the preview and the
     * launched screen agree.
     */
    private int textColor = Color.WHITE, backColor = Color.BLACK;

    // Decodes a hex-encoded string with a rolling XOR keyed by the given value.
    public static String stringDecrypt(String src, int key) {
        // Any exception is printed and swallowed, and an empty string is returned, so callers
        // never see a failure.
        try {
            String str = "";
            int length = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[length];
            int index = 0;
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                // Each pair of characters becomes one byte: the first character's index in the
                // lookup string gives the high four bits and the second's index gives the low
                // four.
                bytes[i] = (byte) (((byte) (str.indexOf(chars[j]) << 4)) | ((byte) str.indexOf(chars[j + 1])));
            }
            byte b = (byte) (key ^ 73);
            byte last = (byte) (bytes[0] ^ 68);
            bytes[0] = last;
            while (index < length - 1) {
                int i;
                index = i = index + 1;
                // Rolling step: each output byte is the previous output byte XORed with the
                // current input byte and with b (the key XORed with 73), so every byte depends on
                // all the bytes before it.
                last = (byte) (((byte) (last ^ bytes[i])) ^ b);
                bytes[index] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.ic_back_color);
        // Dark status bar text and navigation icons are requested unless uiMode equals exactly 33;
        // 0.2f is passed through to ImmersionBar unchanged.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        // The toolbar becomes the action bar after ImmersionBar has already set it up as the title
        // bar.
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 114));
        binding.ctl.setSubtitle(stringDecrypt("", 114));
        binding.toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
        binding.mv.setContent(stringDecrypt("", 114));
        binding.mv.setTextColor(textColor);
        // Preview text size is half the seek bar progress, for example progress 100 gives size 50;
        // the same halving is applied again when the bar is released.
        binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
        binding.mv.setTextSpeed(binding.seekbar2.getProgress());
        binding.mv.setBackgroundColor(backColor);
        // The preview content follows every edit; only afterTextChanged does anything.
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.mv.setContent(s.toString());
            }
        });
        binding.selectColor1.setOnClickListener(this::pickTextColor);
        binding.selectColor2.setOnClickListener(this::pickBackColor);
        // onProgressChanged is empty, so size changes reach the preview only when the finger
        // lifts, not while dragging.
        binding.seekbar1.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                binding.mv.setTextSize(binding.seekbar1.getProgress() >> 1);
            }
        });
        // Speed uses the raw progress with no halving, also applied only on release.
        binding.seekbar2.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                binding.mv.setTextSpeed(binding.seekbar2.getProgress());
            }
        });
        binding.button.setOnClickListener(this::startShow);
    }

    /**
     * Opens a picker seeded with the current text colour, with presets off and shades on. On
     * selection it stores the colour, paints the textColor swatch and recolours the preview.
     * Dismissal does nothing, so cancelling keeps the previous colour.
     */
    private void pickTextColor(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowPresets(false);
        builder.setColor(textColor);
        builder.setShowColorShades(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                textColor = color;
                binding.textColor.setBackgroundColor(color);
                binding.mv.setTextColor(textColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 114));
    }

    /**
     * Background counterpart of pickTextColor: on selection it updates backColor, the backColor
     * swatch and the preview background.
     */
    private void pickBackColor(View v) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setDialogType(0);
        builder.setAllowPresets(false);
        builder.setColor(backColor);
        builder.setShowColorShades(true);
        ColorPickerDialog dialog = builder.create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                backColor = color;
                binding.backColor.setBackgroundColor(color);
                binding.mv.setBackgroundColor(backColor);
            }

            @Override
            public void onDialogDismissed(int dialogId) {

            }
        });
        dialog.show(getSupportFragmentManager(), stringDecrypt("", 114));
    }

    /**
     * An empty field only shows a toast. Otherwise the text, backColor, textColor, speed progress
     * and size progress are sent as extras. Size goes out as raw progress, not halved as in the
     * preview.
     */
    private void startShow(View v) {
        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 114)).show();
            return;
        }
        startActivity(
                new Intent(context, LedShowActivity.class)
                        .putExtra(stringDecrypt("", 114), String.valueOf(binding.textInputEditText.getText()))
                        .putExtra(stringDecrypt("", 114), backColor)
                        .putExtra(stringDecrypt("", 114), textColor)
                        .putExtra(stringDecrypt("", 114), binding.seekbar2.getProgress())
                        .putExtra(stringDecrypt("", 114), binding.seekbar1.getProgress())
        );
    }

    /**
     * Static entry points that forward to the private handlers, so callers can supply the activity
     * explicitly.
     */
    public static void pickTextColor(LedActivity activity, View v) {
        activity.pickTextColor(v);
    }

    public static void pickBackColor(LedActivity activity, View v) {
        activity.pickBackColor(v);
    }

    public static void handleClick(LedActivity activity, View v) {
        activity.startShow(v);
    }
}
