/*
 * Callback for the abbreviation lookup. It closes the loading dialog on either outcome. On success
 * it parses the JSON reply into a list of strings, wraps each string in its own one-entry map
 * inside the activity's list, and shows that list in a two-column staggered grid. Parse errors are
 * only printed, which leaves the rows cleared and the grid unchanged.
 */
package com.app.heitao2026613.tools;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.AbbreviationAdapter;

import callback.RequestCallback;
import json.JsonParseException;
import json.JsonParser;
import util.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class AbbreviationActivity$1 extends RequestCallback {
    public final AbbreviationActivity owner;

    public AbbreviationActivity$1(AbbreviationActivity abbreviationActivity) {
        super(0);
        owner = abbreviationActivity;
    }

    @Override
    public void onError(Exception exception) {
        ProgressDialogHelper.currentDialog.dismiss();
    }

    // Decodes an obfuscated hex string.
    public static String decryptString(String str) {
        // Chained XOR decoding that uses 0x64 for the first byte and 1 for every later byte.
        try {
            int i = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[i];
            for (int i2 = 0; i2 < i; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("".indexOf(charArray[i3]) << 4) | "".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) 1;
            byte b2 = (byte) (bArr[0] ^ 0x64);
            bArr[0] = b2;
            for (int i4 = 1; i4 < i; i4++) {
                b2 = (byte) (b2 ^ bArr[i4] ^ b);
                bArr[i4] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String)result;
        ProgressDialogHelper.currentDialog.dismiss();
        // Clearing both containers keeps rows from an earlier search out of the new result.
        AbbreviationActivity.getMap(owner).clear();
        AbbreviationActivity.getListmap(owner).clear();
        try {
            // The first and last characters of the reply are cut off before parsing, so the JSON
            // object must be wrapped in one extra character on each side.
            HashMap map = (HashMap) new JsonParser().fromJson(response.substring(1 , response.length() - 1), new BaseMapType().type);
            // The value under the decoded key is written back to JSON and parsed again, which
            // turns whatever the first parse produced into a string list.
            ArrayList list = (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(map.get(decryptString(""))), new StringListType().type);

            for (String token : (String[])list.toArray(new String[0])) {
                // Each token needs a fresh map. If one map were reused, every row would share the
                // same entry and show only the last token.
                AbbreviationActivity.setMap(owner, new HashMap<>());
                AbbreviationActivity.getMap(owner).put(decryptString(""), token);
                AbbreviationActivity.getListmap(owner).add(AbbreviationActivity.getMap(owner));
            }
            TransitionManager.beginDelayedTransition(owner.binding.rv, new AutoTransition());
            owner.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            AbbreviationAdapter adapter = new AbbreviationAdapter(AbbreviationActivity.getListmap(owner));
            adapter.setOnItemClickListener((v, pos, item) -> onItemSelected(pos, v));
            adapter.setOnLongItemClickListener(new androidx.activity.result.ActivityResultDispatcher(10, this));
            owner.binding.rv.setAdapter(adapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping a row only gives haptic feedback, and the click sound is turned off.
     */
    private void onItemSelected(int pos, View v) {
        v.setSoundEffectsEnabled(false);
        v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
