/*
 * Screen for looking up an abbreviation. It styles the system bars and toolbar, and when the
 * search icon is tapped it sends the typed text as a request parameter; AbbreviationActivity$1
 * then fills the grid from the reply. The map and listmap fields hold the rows, and the static
 * accessors let that callback read, clear and replace them.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityAbbreviationBinding;
import com.gyf.immersionbar.ImmersionBar;

import request.StringObjectMapType;
import toast.ToastUtils;
import util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationActivity extends BaseActivity<ActivityAbbreviationBinding>{
    /**
     * Row currently being filled. The callback swaps in a new map for each result, so this field
     * only points at the newest row.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * Rows handed to the adapter; each entry is a separate map holding one string.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(binding.toolbar);
        immersionBar.statusBarColor(android.R.color.transparent);
        immersionBar.navigationBarColor(2131035026);
        // Dark status-bar text and dark navigation icons are used unless uiMode equals 33 exactly.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2F);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 102));
        binding.ctl.setSubtitle(stringDecrypt("", 102));
        binding.toolbar.setNavigationOnClickListener((v) -> onBackClick(v));
        // Caches up to 9999 off-screen row views instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        binding.textInputLayout.setEndIconOnClickListener((v) -> onSearchClick(v));
    }

    private void onBackClick(View _v) {
        onBackPressed();
    }

    // Decodes an obfuscated hex string; the key depends on i.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (43 ^ i);
            byte b2 = (byte) (bArr[0] ^ 0x10);
            bArr[0] = b2;
            for (int i4 = 1; i4 < length; i4++) {
                b2 = (byte) (b2 ^ bArr[i4] ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void onSearchClick(View _v) {
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(binding.textInputEditText.getText())){
            ToastUtils.makeText(context, stringDecrypt("", 102)).show();

        } else {
            // The loading dialog and the request happen only when hasVpnInterface returns false;
            // otherwise the tap does nothing.
            if (!ProgressDialogHelper.hasVpnInterface()) {
                ProgressDialogHelper.showLoadingDialog(context);
                StringObjectMapType req = new StringObjectMapType();
                req.url = stringDecrypt("", 102);
                req.addParam(stringDecrypt("", 102), String.valueOf(binding.textInputEditText.getText()));
                // The callback receives this activity so it can dismiss the dialog and fill
                // listmap.
                req.build().enqueue(new AbbreviationActivity$1(AbbreviationActivity.this));
            }
        }
    }

    /**
     * These static bridges let code outside the class reach the private handlers and fields.
     */
    public static void handleClick(AbbreviationActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void onSearchClick(AbbreviationActivity activity, View v) {
        activity.onSearchClick(v);
    }

    public static ArrayList getListmap(AbbreviationActivity activity) {
        return activity.listmap;
    }

    public static HashMap getMap(AbbreviationActivity activity) {
        return activity.map;
    }

    public static void setMap(AbbreviationActivity activity, HashMap map) {
        activity.map = map;
    }

}
