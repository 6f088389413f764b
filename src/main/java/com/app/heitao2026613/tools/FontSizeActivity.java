/*
 * Lets the user choose one of five font scales and writes it into a system settings float, or
 * writes 1.0 on reset. Both writes require a permission checked through PermissionRequest. Setup
 * hides the permission card when that permission is already held, preselects the toggle button
 * whose scale equals the stored value, and only then attaches the listeners. Toggle checks update
 * a one-slot scale holder that the apply handler writes out; without the permission, both writers
 * show a toast instead. A request handler asks for the permission and hides the card once it is
 * granted, and static forwards expose the private handlers.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.ClickDispatcher;
import com.app.heitao2026613.IndexedClickDispatcher;
import com.app.heitao2026613.R;
import com.app.heitao2026613.ToolClickListener;
import com.app.heitao2026613.ViewClickRouter;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityFontSizeBinding;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import permission.ActivityLauncher;
import permission.PermissionCallback;
import permission.PermissionIntentFactory;
import permission.PermissionRequest;
import toast.ToastUtils;

public class FontSizeActivity extends BaseActivity<ActivityFontSizeBinding> {
    /**
     * One-element holder for the scale chosen on the toggle, starting at 1.0; only applyFontScale
     * reads it.
     */
    private Float[] fontScales = {1.0f};

    /**
     * Only check events count: an uncheck (isChecked false) or an id outside the five leaves the
     * scale unchanged. The ids map in order to 0.7, 0.85, 1.0, 1.15 and 1.3, so checking
     * 2131230835 sets 0.85.
     */
    private void onScaleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == 2131230834 && isChecked) {
            this.fontScales[0] = 0.7f;
        }
        if (checkedId == 2131230835 && isChecked) {
            this.fontScales[0] = 0.85f;
        }
        if (checkedId == 2131230836 && isChecked) {
            this.fontScales[0] = 1.0f;
        }
        if (checkedId == 2131230837 && isChecked) {
            this.fontScales[0] = 1.15f;
        }
        if (checkedId == 2131230838 && isChecked) {
            this.fontScales[0] = 1.3f;
        }
    }

    /**
     * Writes 1.0 directly and ignores the toggle holder. Success and a caught write failure both
     * return early, so the toast below appears only when the permission is missing.
     */
    private void resetFontScale(View view) {
        if (PermissionRequest.hasPermission(this, stringDecrypt("",16))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("",16), 1.0f);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

        ToastUtils.makeText(this, stringDecrypt("",16)).show();
    }

    /**
     * Same shape as resetFontScale but writes the held scale, which stays 1.0 until a toggle check
     * event has run.
     */
    private void applyFontScale(View view) {
        if (PermissionRequest.hasPermission(this, stringDecrypt("",16))) {
            try {
                Settings.System.putFloat(getContentResolver(), stringDecrypt("",16), this.fontScales[0]);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        ToastUtils.makeText(this, stringDecrypt("",16)).show();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityFontSizeBinding) this.binding).toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(R.color.colorPrimary);
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        immersionBar.init();
        setSupportActionBar(((ActivityFontSizeBinding) this.binding).toolbar);
        ((ActivityFontSizeBinding) this.binding).ctl.setTitle(stringDecrypt("",16));
        ((ActivityFontSizeBinding) this.binding).ctl.setSubtitle(stringDecrypt("",16));
        ((ActivityFontSizeBinding) this.binding).toolbar.setNavigationOnClickListener(new ToolClickListener(13, this));

        // With the permission already held there is nothing to request, so the card is hidden
        // without animation.
        if (PermissionRequest.hasPermission(this, stringDecrypt("",16))) {
            ((ActivityFontSizeBinding) this.binding).qxCard.setVisibility(View.GONE);
        }

        // Each comparison uses exact float equality, so a stored value other than the five leaves
        // no button checked. A missing setting throws SettingNotFoundException and skips every
        // remaining comparison.
        try {
            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("",16)) == 0.7f) {
                ((ActivityFontSizeBinding) this.binding).toggle.check(2131230834);
            }

            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("",16)) == 0.85f) {
                ((ActivityFontSizeBinding) this.binding).toggle.check(2131230835);
            }

            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("",16)) == 1.0f) {
                ((ActivityFontSizeBinding) this.binding).toggle.check(2131230836);
            }

            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("",16)) == 1.15f) {
                ((ActivityFontSizeBinding) this.binding).toggle.check(2131230837);
            }

            if (Settings.System.getFloat(getContentResolver(), stringDecrypt("",16)) == 1.3f) {
                ((ActivityFontSizeBinding) this.binding).toggle.check(2131230838);
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        ((ActivityFontSizeBinding) this.binding).qx.setOnClickListener(new ClickDispatcher(13, this));
        ((ActivityFontSizeBinding) this.binding).toggle.addOnButtonCheckedListener(new ButtonCheckedListener(0, this));
        ((ActivityFontSizeBinding) this.binding).button1.setOnClickListener(new ViewClickRouter(10, this));
        ((ActivityFontSizeBinding) this.binding).button2.setOnClickListener(new IndexedClickDispatcher(16, this));
    }

    /**
     * Asks for the permission through PermissionRequest; each callback acts only when its boolean
     * flag is true. On denial it launches the intent PermissionIntentFactory builds for the denied
     * list; on grant it animates the card out of view.
     */
    private void requestStoragePermission(View view) {
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.addPermission(stringDecrypt("",16));
        permissionRequest.request(new PermissionCallback() {
            @Override
            public void onDenied(ArrayList out, boolean intent) {
                if (intent) {
                    ActivityLauncher.launch(new ActivityLauncher.ActivityResultHandler(FontSizeActivity.this), PermissionIntentFactory.createIntent(FontSizeActivity.this, out));
                }
            }

            @Override
            public void onGranted(ArrayList out, boolean intent) {
                if (intent) {
                    TransitionManager.beginDelayedTransition(((ActivityFontSizeBinding) FontSizeActivity.this.binding).getRoot(), new AutoTransition());
                    ((ActivityFontSizeBinding) FontSizeActivity.this.binding).qxCard.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Same hex pairing and chained XOR as ExtractAudioActivity, with key seed XOR 0x67, so seed 16
     * gives 0x77. The first byte is XORed with 0x4C before it starts the chain, so a raw 0x4D
     * becomes 0x01. Any exception returns the empty string.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];

            // Hex decoding
            for (int i = 0; i < len; i++) {
                // High 4 bits
                int high = "".indexOf(chars[i * 2]) << 4;
                // Low 4 bits
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            // XOR key derived from the seed
            byte key = (byte) (seed ^ 0x67);

            // The first byte is XORed with a fixed mask
            byte prev = (byte) (bytes[0] ^ 0x4C);
            bytes[0] = prev;

            // Each byte is XORed with the previous decoded byte and the key
            for (int i = 1; i < len; i++) {
                byte current = bytes[i];
                byte decrypted = (byte) (current ^ prev ^ key);

                bytes[i] = decrypted;
                prev = decrypted;
            }

            return new String(bytes, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * These forwards take the activity as an explicit receiver so code outside the class can reach
     * its private handlers.
     */
    public static void requestStoragePermission(FontSizeActivity receiver, View v) {
        receiver.requestStoragePermission(v);
    }

    public static void onScaleChecked(FontSizeActivity receiver, MaterialButtonToggleGroup arg0, int arg1, boolean arg2) {
        receiver.onScaleChecked(arg0, arg1, arg2);
    }

    public static void resetFontScale(FontSizeActivity receiver, View v) {
        receiver.resetFontScale(v);
    }

    public static void applyFontScale(FontSizeActivity receiver, View v) {
        receiver.applyFontScale(v);
    }

    public static void onBackClicked(FontSizeActivity receiver, View v) {
        receiver.onBackClicked(v);
    }
}
