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

/**
 * Load-more callback for a folder list. It appends the next page to the shared list and ends the
 * refresh layout's load-more state.
 */
public final class LanzouFolderLoadCallback extends RequestCallback {
    public final LanzouFolderLoadListener owner;

    public LanzouFolderLoadCallback(LanzouFolderLoadListener owner) {
        super(0);
        this.owner = owner;
    }

    // Decodes the hex-encoded map key, then undoes the chained XOR over its bytes.
    public static String getFolderKey() {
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
                // Each byte is XORed with the previous decoded byte, so order matters.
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
            LanzouFolderActivity.setMap1(activity, (HashMap) new JsonParser().fromJson(str, new MapTypeToken().type));
            // The nested value is re-serialised and parsed again to turn it into a list of maps.
            LanzouFolderActivity.setListmap1(activity, (ArrayList) new JsonParser().fromJson(new JsonParser().toJson(LanzouFolderActivity.getMap1(activity).get(getFolderKey())), new MapListHolder().type));
            // Started before the list changes so the new rows slide in. 80 is Gravity.BOTTOM, and
            // the duration is 400 ms.
            TransitionManager.beginDelayedTransition(((ActivityLanzouFolderBinding) activity.binding).rv, new Slide(80).setDuration(400L));
            // Rows are appended, never replacing earlier pages.
            LanzouFolderActivity.getListmap(activity).addAll(LanzouFolderActivity.getListmap1(activity));
            ((RecyclerView.Adapter) Objects.requireNonNull(((ActivityLanzouFolderBinding) activity.binding).rv.getAdapter())).notifyItemRangeChanged(LanzouFolderActivity.getListmap(activity).size() - LanzouFolderActivity.getListmap1(activity).size(), LanzouFolderActivity.getListmap1(activity).size());
        } catch (JsonParseException | NullPointerException e) {
            // A missing adapter or map value surfaces as NullPointerException and is handled like
            // bad JSON.
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) activity.binding).srl.finishLoadMore(false);
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        ((ActivityLanzouFolderBinding) this.owner.activity.binding).srl.finishLoadMore(false);
    }
}
