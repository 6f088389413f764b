/*
 * Does one of two jobs chosen by kind. Kind 0 turns a sniffed code string and a metadata array
 * into a map and appends it to the short-video adapter of the AtlasActivity reached through the
 * callback. Any other kind asks a VideoSniffAdapter to load a thumbnail for an item map into its
 * row binding.
 */
package com.app.heitao2026613;

import com.app.heitao2026613.adapter.VideoSniffAdapter;
import com.app.heitao2026613.databinding.ItemVideoSniffBinding;

import java.io.Serializable;
import java.util.HashMap;

import app.floating.FloatUtils;

public final class SniffTaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Serializable payload;
    public final Object extra;

    public SniffTaskRunnable(Object target, Serializable payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                UrlListCallback callback = (UrlListCallback) target;
                String code = (String) payload;
                // meta must hold at least two entries; a shorter array throws inside the try
                // below, and the entry is dropped after the stack trace.
                String[] meta = (String[]) extra;
                try {
                    HashMap map = new HashMap<>();
                    // The first value is what FloatUtils.findFirstMatch returns for a fixed prefix
                    // joined with the code after one substring is removed from it.
                    map.put(UrlListCallback.decodeString("7f263f"), FloatUtils.findFirstMatch(
                            UrlListCallback.decodeString("623d2125") + code.replace(UrlListCallback.decodeString("56"), "")));
                    map.put(UrlListCallback.decodeString("7e2c2834"), meta[0]);
                    map.put(UrlListCallback.decodeString("793b323e"), meta[1]);

                    AtlasActivity.getShortVideoAdapter(callback.owner.this$0).addData(map);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ((VideoSniffAdapter) target).loadThumbnail(
                        (HashMap) payload,
                        (ItemVideoSniffBinding) extra);
        }
    }
}
