/*
 * Converts text between plain text and Morse code with the MorseCode helper and lets the user copy
 * the result. initActivity wires the toolbar back arrow and three buttons through static bridge
 * methods: button1 encodes, button2 decodes and copy puts the output on the clipboard. Encoding
 * and decoding both read the same input field and write the same result view.
 */
package com.app.heitao2026613.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.LayoutTransitionHelper;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityMorseBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.MorseCode;
import toast.ToastUtils;

public class MorseActivity extends BaseActivity<ActivityMorseBinding> {
    // Decodes a hex string whose bytes are XOR-chained with the salt
    public static String stringDecrypt(String enHex, int salt) {
        // Same decoding as the other tools, with k = salt ^ 82 and a first-byte mask of 110; any
        // exception is printed and returns an empty string.
        try { int L = enHex.length() / 2, k = salt ^ 82; byte[] b = new byte[L]; char[] tk = enHex.toCharArray(); for (int i = 0; i < L; i++) { char hi = tk[i * 2], lo = tk[i * 2 + 1]; b[i] = (byte)(("".indexOf(hi) << 4) | "".indexOf(lo)); }
        b[0] ^= 110; for (int i = 1; i < L; i++) b[i] ^= b[i-1] ^ k; return new String(b, ""); } catch (Exception e) { e.printStackTrace(); return ""; } }

    private void goBack(View v) {
        onBackPressed();
    }

    private void decodeText(View v) {
        // Empty input only shows a warning toast and leaves the previous result in place.
        if (TextUtils.isEmpty( binding.textInputEditText.getText())) {
            ToastUtils.warning(context, stringDecrypt("", 111)).show();
            return;
        } else {
            // Starts a layout transition on the root before the result text changes.
            LayoutTransitionHelper.beginAutoTransition( binding.getRoot());
            try {
                MorseCode morseCode = new MorseCode();
                 binding.textview.setText(morseCode.decode(String.valueOf( binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                 // Any exception from decoding replaces the result with a fixed message instead of
                 // propagating.
                 binding.textview.setText(stringDecrypt("", 111));
            }
        }
    }

    private void encodeText(View v) {
        if (TextUtils.isEmpty( binding.textInputEditText.getText())) {
            ToastUtils.warning(context, stringDecrypt("", 111)).show();
            return;
        } else {
            LayoutTransitionHelper.beginAutoTransition( binding.getRoot());
            try {
                MorseCode morseCode = new MorseCode();
                 // Same flow as decodeText but with encode; failures likewise show the fixed
                 // message.
                 binding.textview.setText(morseCode.encode(String.valueOf( binding.textInputEditText.getText())));
            } catch (Exception e) {
                e.printStackTrace();
                 binding.textview.setText(stringDecrypt("", 111));
            }
        }
    }

    private void copyResult(View v) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 111));
        // Copies whatever the result view shows, including the failure message, or empty text if
        // nothing has been converted yet.
        ClipData clipData = ClipData.newPlainText(stringDecrypt("", 111), binding.textview.getText().toString());
        cmb.setPrimaryClip(clipData);
        ToastUtils.success(this, stringDecrypt("", 111)).show();
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(com.app.heitao2026613.R.color.theme900);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 0x21, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 0x21, 0.2f);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 111));
        binding.ctl.setSubtitle(stringDecrypt("", 111));
        binding.toolbar.setNavigationOnClickListener((v) -> MorseActivity.handleBackClick(this, v));
        binding.button1.setOnClickListener((v) -> MorseActivity.onConvertClick(this, v));
        binding.button2.setOnClickListener((v) -> MorseActivity.onTranslateClick(this, v));
        binding.copy.setOnClickListener((v) -> MorseActivity.onCopyClick(this, v));

    }

    /**
     * Bridges from the click lambdas to the private handlers; this one encodes, while
     * onTranslateClick decodes.
     */
    public static void onConvertClick(MorseActivity activity, View v) {
        activity.encodeText(v);
    }

    public static void handleBackClick(MorseActivity activity, View v) {
        activity.goBack(v);
    }

    public static void onTranslateClick(MorseActivity activity, View v) {
        activity.decodeText(v);
    }

    public static void onCopyClick(MorseActivity activity, View v) {
        activity.copyResult(v);
    }

}
