/*
 * Handles the reply to a load-more request on the folder list screen. On success it parses the
 * JSON, takes the list stored under a decoded key, appends it to the activity's list and animates
 * the new rows in. A parse error, a null value or a request failure ends the load-more as failed
 * and rewinds the page counter. It writes the activity's map1, listmap1 and pg fields directly.
 */
package com.app.heitao2026613;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import json.JsonParseException;
import json.JsonParser;
import network.RequestCallback;

public final class LanzouFolderLoadCallback extends RequestCallback {
    public final LanzouFolderLoadListener owner;

    public LanzouFolderLoadCallback(LanzouFolderLoadListener owner) {
        super(0);
        this.owner = owner;
    }

    // Decodes the hex-encoded map key, then undoes the chained XOR over its bytes.
    public static String getFolderKey() {
        // Same hex-and-chained-XOR scheme as the short-video decoders, but fixed at four bytes
        // with its own key bytes. Any exception gives an empty string.
        try {
            byte[] msg = new byte[4];
            char[] charArray = "241e1203".toCharArray();
            for (int i = 0; i < 4; i++) {
                int i2 = i * 2;
                msg[i] = (byte) ((("0123456789abcdef".indexOf(charArray[i2]) << 4) | "0123456789abcdef".indexOf(charArray[i2 + 1])) & 255);
            }
            byte knv = (byte) 15;
            byte next = (byte) (msg[0] ^ 80);
            msg[0] = next;
            for (int i3 = 1; i3 < 4; i3++) {
                next = (byte) ((msg[i3] ^ next) ^ knv);
                msg[i3] = next;
            }
            return new String(msg, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object o) {
        String str = (String) o;
        LanzouFolderActivity activity = this.owner.activity;
        try {
            ((ActivityLanzouFolderBinding) activity.binding).srl.finishLoadMore(true);
            // Malformed text throws JsonParseException here, which the catch below turns into a
            // failed load.
            activity.map1 = (HashMap) new JsonParser().fromJson(str, new HashMapTypeToken2().type);
            // Serializes the value under the folder key back to JSON and parses it again as a list
            // of maps, converting whatever type the first parse produced. A null result makes a
            // later step throw NullPointerException, which is also caught.
            activity.listmap1 = (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(activity.map1.get(getFolderKey())), new MapListHolder().type);
            // Slide(80) is Gravity.BOTTOM, so rows slide in from the bottom over 400 ms. The
            // transition is started before the list changes so that it captures the insertion.
            TransitionManager.beginDelayedTransition(((ActivityLanzouFolderBinding) activity.binding).rv, new Slide(80).setDuration(400L));
            // The inserted range starts at the old size. For example, with 20 rows and a page of
            // 10, the list grows to 30 and the adapter is told about rows 20 to 29.
            LanzouFolderActivity.getListmap(activity).addAll(activity.listmap1);
            ((RecyclerView.Adapter) Objects.requireNonNull(((ActivityLanzouFolderBinding) activity.binding).rv.getAdapter())).notifyItemRangeInserted(LanzouFolderActivity.getListmap(activity).size() - activity.listmap1.size(), activity.listmap1.size());
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            // finishLoadMore(true) has already run above, so this path calls finishLoadMore again
            // with false and rewinds the page.
            onLoadFailed(activity);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        onLoadFailed(this.owner.activity);
    }

    // Ends the load-more and steps the page back, so the next load-more asks for the same page.
    static void onLoadFailed(LanzouFolderActivity activity) {
        // pg is held as a decimal string, so "3" becomes "2". A non-numeric value makes parseInt
        // throw NumberFormatException, which nothing here catches.
        activity.pg = String.valueOf(Integer.parseInt(activity.pg) - 1);
        ((ActivityLanzouFolderBinding) activity.binding).srl.finishLoadMore(false);
    }
}
