/*
 * Sends the text typed into the input field to a remote endpoint as a single form parameter and
 * shows the answer in a card. queryClick checks the input, shows the shared loading dialog and
 * starts getData; the request callback dismisses that dialog on both success and error, so the
 * dialog has to be showing before the request runs. On success the JSON reply is parsed into a
 * map, one of its fields is parsed again as a list of maps, and the first entry plus a reversed
 * listing of all entries fill the two text views. The endpoint, parameter name, JSON keys and UI
 * texts all come from the decoding helpers.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;
import toast.ToastUtils;

import callback.RequestCallback;
import http.FormRequest;
import json.JsonParseException;
import json.JsonParser;

import com.app.heitao2026613.ClickDispatcher3;
import com.app.heitao2026613.ClickRelay;
import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityRubbishBinding;
import com.app.heitao2026613.tools.HistoryItemMapType;
import com.app.heitao2026613.tools.CategoryListType;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;

public class RubbishActivity extends BaseActivity<ActivityRubbishBinding> {

    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void getData() {
        FormRequest request = new FormRequest();
        // The URL and the parameter name are decoded constants; the parameter value is the current
        // input text converted to a String.
        request.url = stringDecrypt("", 74);
        request.addParam(stringDecrypt("", 74), "" + ((ActivityRubbishBinding) binding).textInputEditText.getText());
        // The anonymous RequestCallback handles the reply, and both of its paths dismiss
        // UiUtils.currentDialog, which queryClick shows before calling getData.
        request.build().execute(new RequestCallback(0) {
                // Decodes an obfuscated string constant.
                public static String decodeString(String _encrypted) {
                    try {
                        // Uses the same scheme as stringDecrypt: character pairs become bytes
                        // through a lookup string, the first byte is XORed with 50 and each later
                        // byte with its decoded predecessor and 125; any failure prints the stack
                        // trace and yields an empty string.
                        byte[] decoded = new byte[_encrypted.length() / 2];
                        char[] chars = _encrypted.toCharArray();

                        for (int i = 0; i < decoded.length; i++) {
                            decoded[i] = (byte) ((decoded[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]))));
                        }

                        decoded[0] = (decoded[0] ^= 50);

                        for (int i = 1; i < decoded.length; i++) {
                            decoded[i] = (byte) (decoded[i] ^ decoded[i - 1] ^ 125);
                        }

                        return new String(decoded, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
                @Override
                public void onSuccess(Object _param) {
                    String response = (String) _param;
                    // The dialog is dismissed before parsing, so it closes even when parsing fails
                    // or the list turns out empty.
                    UiUtils.currentDialog.dismiss();
                    try {
                        // The reply is parsed into a map with the type from HistoryItemMapType;
                        // one field is then serialised back to JSON and parsed again with
                        // CategoryListType to get a list of maps.
                        HashMap<String, Object> result = (HashMap<String, Object>) new JsonParser().fromJson(response, new HistoryItemMapType().type);
                        ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) new JsonParser().fromJson(new JsonParser().toJson(result.get(decodeString(""))), new CategoryListType().type);
                        System.out.println(data);
                        StringBuilder sb = new StringBuilder();
                        // Entries are joined from last to first, each followed by the same decoded
                        // separator; for three entries the order is entry 2, entry 1, entry 0.
                        for (int i = data.size() - 1; i >= 0; i--) {
                            sb.append(data.get(i).get(decodeString("")));
                            sb.append(decodeString(""));
                        }
                        // An empty list leaves the card in whatever state it had before, and the
                        // string built above is discarded.
                        if (data.isEmpty()) {
                            return;
                        }
                        // AutoTransition animates the card becoming visible; the first entry's
                        // field is rendered as HTML, and the joined list, trimmed of surrounding
                        // whitespace, goes below it.
                        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                        ((ActivityRubbishBinding) binding).cardview.setVisibility(View.VISIBLE);
                        ((ActivityRubbishBinding) binding).textview1.setText(Html.fromHtml("" + data.get(0).get(decodeString(""))));
                        ((ActivityRubbishBinding) binding).textview2.setText(sb.toString().trim());
                    } catch (JsonParseException e) {
                        // Only JsonParseException is caught here; it is printed and the views keep
                        // their previous content.
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Exception _e) {
                    // A failed request only closes the dialog, so the card and the input stay as
                    // they were.
                    UiUtils.currentDialog.dismiss();
                }
            });
    }

    private void backClick(View _view) {
        onBackPressed();
    }

    private void queryClick(View _view) {
        // Empty input shows a toast; otherwise the request runs only when
        // UiUtils.hasVpnInterface() returns false, and when it returns true the click does
        // nothing.
        if (TextUtils.isEmpty(((ActivityRubbishBinding) binding).textInputEditText.getText())) {
            ToastUtils.makeText(context, stringDecrypt("", 74)).show();
        } else if (!UiUtils.hasVpnInterface()) {
            // The dialog has to be shown before getData because both callback paths dismiss
            // UiUtils.currentDialog.
            UiUtils.showLoadingDialog(context);
            getData();
        }
    }

    // Decodes an obfuscated string constant.
    public static String stringDecrypt(String hex, int seed) {
        try {
            // Each pair of characters is looked up in a table string to give a high and a low
            // nibble; an odd last character is ignored.
            byte[] bytes = new byte[hex.length() / 2];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                int hi = "".indexOf(chars[i * 2]);
                int lo = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }
            bytes[0] ^= (byte) 0x64;
            // For seed 74, the only value passed in this class, the chaining key is 0x4A ^ 0x4C =
            // 0x06.
            int key = seed ^ 0x4C;
            for (int i = 1; i < bytes.length; i++) {
                // After the first byte is XORed with 0x64, each byte is XORed with the
                // already-decoded byte before it and the key, so decoding must run left to right.
                bytes[i] = (byte) (bytes[i - 1] ^ key ^ bytes[i]);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and turns into an empty string.
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the shared click listener classes.
    public static void dispatchQueryClick(RubbishActivity activity, View view) {
        activity.queryClick(view);
    }

    public static void dispatchBackClick(RubbishActivity activity, View view) {
        activity.backClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Makes the status bar transparent with the toolbar padded beneath it, and requests dark
        // icons unless uiMode is exactly 33.
        ImmersionBar.with(this).titleBar(binding.toolbar).statusBarColor(android.R.color.transparent).navigationBarColor(2131035026).statusBarDarkFont(getResources().getConfiguration().uiMode != 33, 0.2f).navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f).init();
        // After the action bar is set, the collapsing layout gets a decoded title and subtitle,
        // and only the toolbar's navigation icon and the input field's end icon get click
        // listeners.
        setSupportActionBar(((ActivityRubbishBinding) binding).toolbar);
        ((ActivityRubbishBinding) binding).ctl.setTitle(stringDecrypt("", 74));
        ((ActivityRubbishBinding) binding).ctl.setSubtitle(stringDecrypt("", 74));
        ((ActivityRubbishBinding) binding).toolbar.setNavigationOnClickListener(new ClickDispatcher3(21, this));
        ((ActivityRubbishBinding) binding).textInputLayout.setEndIconOnClickListener(new ClickRelay(26, this));
    }
}
