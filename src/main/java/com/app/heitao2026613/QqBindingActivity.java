/*
 * Appends the typed text to the chosen query API's address and sends it as an HTTP request. The
 * field position indexes StartActivity.qq_query_binding_api: it starts at 0, is offered as the
 * checked row in onOptionClick, is replaced only in handleOptionSelected and is read in
 * handleQueryClick. showResult turns the answer into key-value lines and reveals the result card.
 */
package com.app.heitao2026613;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityQqBindingBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import app.util.UiUtils;
import callback.RequestCallback;
import http.HttpRequest;
import json.JsonParser;
import toast.ToastUtils;

/** Looks up what a QQ number is bound to through the query API chosen from the config's list. */
public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {
    /**
     * handleQueryClick still checks this index against the list's size before using it.
     */
    private int position = 0;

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
        binding.ctl.setTitle(getString(R.string.qq_binding_title));
        binding.toolbar.setNavigationOnClickListener(new ViewClickRouter(1, this));
        binding.textInputLayout.setEndIconOnClickListener(new ClickDispatcher5(5, this));
        binding.button1.setOnClickListener(this::onOptionClick);
    }

    // Hex-decodes a hidden string and undoes a chained XOR.
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(str.charAt(i * 2)) << 4) | "".indexOf(str.charAt(i * 2 + 1)));
            }
            // With key 37 the mask is 0x25 ^ 0x2d = 0x08, applied together with the previous
            // decoded byte to every byte after the first.
            byte mask = (byte) (key ^ 0x2d);
            byte last = (byte) (bytes[0] ^ 0x51);
            bytes[0] = last;
            for (int k = 1; k < bytes.length; k++) {
                last = (byte) (last ^ bytes[k] ^ mask);
                bytes[k] = last;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Offers the query APIs by name; the positive button takes the one checked. */
    private void onOptionClick(View view) {
        // Names are read under the same key that handleQueryClick reads each API's address from.
        String[] names = new String[StartActivity.qq_query_binding_api.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(StartActivity.qq_query_binding_api.get(i).get(stringDecrypt("", 37)));
        }
        // The list opens with the current position checked; its own item listener is null, so
        // checking a row alone does not change position.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.qq_binding_title)
                .setSingleChoiceItems(names, position, null)
                .setPositiveButton(android.R.string.ok, new PermissionDialogClickListener(this, 0))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void handleOptionSelected(QqBindingActivity activity, DialogInterface dialog, int which) {
        // getCheckedItemPosition gives -1 when no row is checked, and then the earlier choice is
        // kept.
        int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        if (checked != -1) {
            activity.position = checked;
        }
    }

    public static void handleBackClick(QqBindingActivity activity, View view) {
        activity.onBackPressed();
    }

    public static void handleQueryClick(QqBindingActivity activity, View view) {
        // An empty or null field shows a warning and stops before any request.
        if (TextUtils.isEmpty(activity.binding.textInputEditText.getText())) {
            ToastUtils.warning(activity.context, stringDecrypt("", 37)).show();
            return;
        }
        if (UiUtils.hasVpnInterface()) {
            return;
        }
        // A position at or past the list's end, as with an empty list, gives an empty address, so
        // only the typed text is requested.
        String api = activity.position < StartActivity.qq_query_binding_api.size()
                ? String.valueOf(StartActivity.qq_query_binding_api.get(activity.position).get(stringDecrypt("", 37))) : "";
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(activity.context);
        request.url = api + activity.binding.textInputEditText.getText();
        // Both outcomes first dismiss UiUtils.currentDialog; a failure shows the exception's text
        // in a confirm dialog and leaves the card as it was.
        request.build().enqueue(new RequestCallback(0) {
            @Override
            public void onSuccess(Object result) {
                UiUtils.currentDialog.dismiss();
                activity.showResult((String) result);
            }

            @Override
            public void onFailure(Exception e) {
                UiUtils.currentDialog.dismiss();
                UiUtils.showConfirmDialog(activity, "", e.toString());
            }
        });
    }

    /** Shows every field of the answer, one per line; an answer that is not JSON is shown as it is. */
    private void showResult(String response) {
        StringBuilder text = new StringBuilder();
        try {
            HashMap<String, Object> map = new JsonParser().fromJson(response, new com.google.gson.reflect.TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Lines follow the HashMap's iteration order, not the answer's; for {"a":"1","b":"2"}
            // the text holds "a: 1" and "b: 2" in whatever order the map yields.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
            }
        } catch (Exception e) {
            text.append(response);
        }
        // The transition has to begin before the visibility and text change so that the card's
        // appearance is animated.
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        binding.card.setVisibility(View.VISIBLE);
        // trim drops the newline left after the last entry.
        binding.textview.setText(text.toString().trim());
    }
}
