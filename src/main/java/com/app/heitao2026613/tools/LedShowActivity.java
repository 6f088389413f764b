/*
 * Shows full screen the message set up in LedActivity. It reads the content, text colour, size,
 * speed and background colour from intent extras into the view mv, with a default for each numeric
 * extra that is missing.
 */
package com.app.heitao2026613.tools;

import android.graphics.Color;
import android.os.Bundle;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityLedShowBinding;
import com.gyf.immersionbar.ImmersionBar;

public class LedShowActivity extends BaseActivity<ActivityLedShowBinding> {
    // Decodes a hex-encoded string with a rolling XOR keyed by the given value.
    public static String stringDecrypt(String src, int key) {
        try {
            String str = "";
            int length = src.length() / 2;
            char[] chars = src.toCharArray();
            byte[] bytes = new byte[length];
            int index = 0;
            for (int i = 0; i < length; i++) {
                int j = i * 2;
                bytes[i] = (byte) (((byte) (str.indexOf(chars[j]) << 4)) | ((byte) str.indexOf(chars[j + 1])));
            }
            // Same rolling XOR scheme as in LedActivity, but with its own constants 24 and 119.
            byte b = (byte) (key ^ 24);
            byte last = (byte) (bytes[0] ^ 119);
            bytes[0] = last;
            while (index < length - 1) {
                int i;
                index = i = index + 1;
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
        // Transparent bars and full screen are set before init so that the message fills the
        // display.
        immersionBar.transparentBar();
        immersionBar.fullScreen(true);
        immersionBar.init();
        binding.mv.setContent(getIntent().getStringExtra(stringDecrypt("", 27)));
        // Missing extras fall back to -1 for the text colour (the same int as Color.WHITE), 120
        // for size, 12 for speed and black for the background. This gives the same white-on-black
        // default as the setup screen.
        binding.mv.setTextColor(getIntent().getIntExtra(stringDecrypt("", 27), -1));
        binding.mv.setTextSize(getIntent().getIntExtra(stringDecrypt("", 27), 120));
        binding.mv.setTextSpeed(getIntent().getIntExtra(stringDecrypt("", 27), 12));
        binding.mv.setBackgroundColor(getIntent().getIntExtra(stringDecrypt("", 27), Color.BLACK));
    }
}
