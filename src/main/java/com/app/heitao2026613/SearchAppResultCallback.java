/*
 * Handles the reply to an app search request. It closes the shared progress dialog, parses the
 * JSON reply into a map stored on SearchAppActivity and pulls one entry out as a list of maps. It
 * then either shows that list in the activity's RecyclerView or toasts another field of the reply.
 * Item clicks on the list go to SearchResultListener with this callback and the source position,
 * and on failure the dialog is closed and the error message toasted.
 */
package com.app.heitao2026613;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.adapter.AppListAdapter;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivitySearchAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import callback.RequestCallback;
import json.JsonParser;
import toast.ToastUtils;
import app.util.UiUtils;

public final class SearchAppResultCallback extends RequestCallback {
    public final SearchAppActivity outer;
    // The index of the chosen search source, handed on to the screen a result opens.
    public final int position;

    public SearchAppResultCallback(SearchAppActivity outer, int position) {
        super(0);
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        UiUtils.currentDialog.dismiss();
        SearchAppActivity inner = outer;
        // The reply is parsed once as a map. One entry is then serialized back to JSON and parsed
        // again with a list type token, which turns the nested value into an ArrayList of HashMaps
        // that the adapter can take.
        SearchAppActivity.setMap(inner, (HashMap) new JsonParser().fromJson(result, new HashMapTypeToken().type));
        JsonParser parser = new JsonParser();
        String json = parser.toJson(SearchAppActivity.getMap(inner).get(SearchAppResultCallback.decryptString("6a7f736a")));
        SearchAppActivity.setListmap(inner, (ArrayList) new JsonParser().fromJson(json, new HashMapListTypeToken().type));
        // The same entry decides the outcome: when it is present the list is shown, and when it is
        // absent another field of the reply is toasted. String.valueOf turns a missing field into
        // the text "null" rather than throwing.
        if (SearchAppActivity.getMap(inner).get(SearchAppResultCallback.decryptString("6a7f736a")) != null) {
            // Slide(80) brings views in from the bottom edge, since 80 is Gravity.BOTTOM. The
            // transition runs over 400 ms as the RecyclerView content changes.
            TransitionManager.beginDelayedTransition(((ActivitySearchAppBinding) inner.binding).rv, new Slide(80).setDuration(400L));
            BaseAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(inner));
            int position = this.position;
            adapter.setOnItemClickListener(new SearchResultListener(position, 0, this));
            // A stored boolean preference, defaulting to false, picks the layout. True gives a
            // single vertical list, and false a two-column vertical staggered grid (span 2,
            // orientation 1) with gap strategy 0, which turns gap handling off.
            if (Application.prefs.getBoolean(SearchAppResultCallback.decryptString("6a785d4765696671"), false)) {
                ((ActivitySearchAppBinding) inner.binding).rv.setLayoutManager(new LinearLayoutManager(inner.context));
            } else {
                StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, 1);
                lm.setGapStrategy(0);
                ((ActivitySearchAppBinding) inner.binding).rv.setLayoutManager(lm);
            }
            ((ActivitySearchAppBinding) inner.binding).rv.setAdapter(adapter);
        } else {
            ToastUtils.makeText(inner.context, String.valueOf(SearchAppActivity.getMap(inner).get(SearchAppResultCallback.decryptString("6e7c76")))).show();
        }
    }

    @Override
    public void onError(Exception error) {
        // The dialog is closed on failure too, so the progress indicator does not stay up after an
        // error. A null exception message is shown as "null".
        UiUtils.currentDialog.dismiss();
        error.printStackTrace();
        ToastUtils.makeText(outer.context, String.valueOf(error.getMessage())).show();
    }

    // Decodes a hex string and undoes its chained XOR.
    public static String decryptString(String hex) {
        try {
            // Each pair of characters becomes one byte, high nibble first. Only lowercase hex
            // digits are recognised, and an odd trailing character is ignored.
            int byteLen = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) (high | low);
            }
            // The first byte is XORed with 3, and each later byte is XORed with 98 and with the
            // previous already-decoded byte. For example, bytes 0x41, 0x62 become 0x42 and then
            // 0x62 ^ 98 ^ 0x42 = 0x42.
            byte key = 98;
            byte prev = (byte) (data[0] ^ 3);
            data[0] = prev;
            for (int i = 1; i < byteLen; i++) {
                prev = (byte) (data[i] ^ key ^ prev);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
