/*
 * Handles the response of a dictionary lookup request by cutting a JSON array out of the response
 * text, parsing it into a list of maps, and showing it in the activity's RecyclerView with a
 * transition. The two delimiters for that cut are held as hex strings and turned into text by
 * decodeHexXor at call time. The loading dialog shared through UiUtils is dismissed on both
 * success and failure. The activity's map and list are cleared before the new list is stored.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.util.UiUtils;
import com.app.heitao2026613.ListenerDispatcher;
import com.app.heitao2026613.adapter.DictionaryAdapter;
import com.app.heitao2026613.databinding.ActivityDictionaryBinding;

import java.util.ArrayList;

import json.JsonParseException;
import json.JsonParser;

public final class DictionaryQueryCallback extends callback.RequestCallback {
    public static final int DEFAULT_KEY = 0;
    public final DictionaryActivity$1 owner;

    public DictionaryQueryCallback(DictionaryActivity$1 dictionaryActivity) {
        super(0);
        this.owner = dictionaryActivity;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHexXor(String hex) {
        // Any exception, such as a non-UTF-8 result or an empty input, is caught, and the method
        // returns an empty string instead of throwing.
        try {
            // Two hex characters make one byte, so an odd-length input silently drops its last
            // character.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            int i = 0;
            while (i < len) {
                // The high nibble comes from the even character and the low nibble from the odd
                // one. A character outside lowercase 0-9a-f gives indexOf -1, which corrupts the
                // byte rather than throwing.
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[(i * 2) + 1]));
                i++;
            }
            // An empty input makes bytes zero-length, so this index throws. The catch below then
            // yields an empty string.
            byte prev = (byte) (bytes[0] ^ 120);
            bytes[0] = prev;
            int i2 = 1;
            while (i2 < len) {
                // Each output byte depends on the previous decoded byte, so the bytes must be
                // processed in order from the front. Changing one input byte changes every byte
                // after it.
                prev = (byte) (((byte) (prev ^ bytes[i2])) ^ 53);
                bytes[i2] = prev;
                i2++;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String clipboard = (String) obj;
        // The shared loading dialog is closed first, so it is dismissed even if parsing later
        // fails.
        UiUtils.currentDialog.dismiss();
        try {
            DictionaryActivity activity = this.owner.activity;
            // Both collections are cleared before parsing. A parse error therefore leaves the
            // screen backed by empty data, not the previous results.
            DictionaryActivity.getMap(activity).clear();
            DictionaryActivity.getListmap(activity).clear();
            // Takes the text between the two decoded markers and appends the end marker to that
            // slice. It then parses the result with the ClipListType token into an ArrayList of
            // maps.
            ArrayList listmap = (ArrayList) new JsonParser().fromJson(UiUtils.substringBetween(clipboard, decodeHexXor("5a7b302f32632d"), decodeHexXor("25")).concat(decodeHexXor("25")), new ClipListType().type);
            // The parsed list replaces the activity's list, so the adapter built below reads the
            // new data.
            DictionaryActivity.setListmap(activity, listmap);
            // The delayed transition is started before the visibility change, so making the list
            // visible animates.
            TransitionManager.beginDelayedTransition(((ActivityDictionaryBinding) activity.binding).getRoot(), new AutoTransition());
            ((ActivityDictionaryBinding) activity.binding).rv.setVisibility(View.VISIBLE);
            DictionaryAdapter adapter = new DictionaryAdapter(DictionaryActivity.getListmap(activity));
            // Item clicks are routed through a ListenerDispatcher given action 3 and this
            // callback.
            adapter.setmOnItemClickListener(new ListenerDispatcher(3, this));
            ((ActivityDictionaryBinding) activity.binding).rv.setAdapter(adapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // On failure only the dialog is closed. The existing list and its visibility stay as they
        // were.
        UiUtils.currentDialog.dismiss();
    }
}
