/*
 * Handles a folder-listing response for LanzouFolderActivity. The JSON string is parsed into a
 * map, one entry is re-serialized and parsed as a list of maps, and the items are appended to the
 * collection from getListmap. An AppListAdapter is then bound, with a linear or two-column
 * staggered layout chosen by a stored boolean preference. Parse failures and request failures both
 * end the pull-to-refresh as failed, and a parse failure returns before any adapter is set.
 */
package com.app.heitao2026613;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.heitao2026613.adapter.AppListAdapter;
import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanzouFolderLoadCallback2 extends request.RequestCallback {
    public final LanzouFolderActivity$2 activity;

    public LanzouFolderLoadCallback2(LanzouFolderActivity$2 activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        String result = (String) data;
        LanzouFolderActivity folderActivity = activity.outer;
        try {
            // The map and list replace the activity's fields on each success, while the items are
            // appended to the getListmap collection rather than assigned.
            folderActivity.map = (HashMap) new json.JsonParser().fromJson(result, new HashMapTypeToken2().type);
            // Round-tripping the entry through toJson and fromJson turns the generically parsed
            // value into a list typed by ArrayListMapType.
            folderActivity.list = (ArrayList) new json.JsonParser().fromJson(
                            new json.JsonParser().toJson(folderActivity.map.get(
                                    decodeHexXor("107f7362"))),
                            new ArrayListMapType().type);
            LanzouFolderActivity.getListmap(folderActivity).addAll(folderActivity.list);
            ((ActivityLanzouFolderBinding) folderActivity.binding).srl.finishRefresh(true);
        } catch (com.google.gson.JsonParseException | NullPointerException e) {
            e.printStackTrace();
            ((ActivityLanzouFolderBinding) folderActivity.binding).srl.finishRefresh(false);
            return;
        }
        // A new adapter is built on each success over the whole accumulated list; the same
        // preference is read again below for the layout, so both reads give the same flag.
        BaseAdapter adapter = new AppListAdapter(LanzouFolderActivity.getListmap(folderActivity),
                Application.prefs.getBoolean(decodeHexXor("0d74514b69656a7d"), false));
        adapter.setOnItemClickListener(new androidx.activity.result.ActivityResultDispatcher(3, this));
        if (Application.prefs.getBoolean(decodeHexXor("0d74514b69656a7d"), false)) {
            ((ActivityLanzouFolderBinding) folderActivity.binding).rv.setLayoutManager(new LinearLayoutManager(folderActivity.context));
        } else {
            // With the flag false or unset, items flow into two vertical staggered columns;
            // GAP_HANDLING_NONE stops the manager from moving items to close gaps.
            StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            ((ActivityLanzouFolderBinding) folderActivity.binding).rv.setLayoutManager(lm);
        }
        ((ActivityLanzouFolderBinding) folderActivity.binding).rv.setAdapter(adapter);
    }

    @Override
    public void onFailure(Exception e) {
        ((ActivityLanzouFolderBinding) activity.outer.binding).srl.finishRefresh(false);
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeHexXor(String hex) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4)
                        | ("0123456789abcdef").indexOf(chars[(i * 2) + 1])));
            }
            // Same scheme as AtlasUrlCallback.decodeHexXor with different constants: first byte
            // XOR 100, later bytes XOR the previous decoded byte and 110, so text encoded for one
            // class does not decode with the other.
            byte key = 110;
            bytes[0] = (byte) (100 ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
