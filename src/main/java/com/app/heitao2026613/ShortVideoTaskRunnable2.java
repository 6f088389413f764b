/*
 * Runnable with two jobs, picked by which constructor was used. For an AtlasUrlCallback it builds
 * one map entry from a video id and two URLs and appends it to the Atlas activity's short-video
 * adapter. For a ShortVideoLoadCallback it checks the first URL, and when it matches it reveals
 * the player area, plays a URL built from the video id and wires the two action buttons to
 * listeners carrying the callback and id.
 */
package com.app.heitao2026613;

import android.widget.Toast;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;

import java.util.HashMap;

import app.floating.FloatUtils;

public final class ShortVideoTaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final String[] urls;
    public final String videoId;

    /**
     * The two constructors take the id and the URL array in opposite order. The callback's type
     * picks the constructor and therefore the kind.
     */
    public ShortVideoTaskRunnable2(AtlasUrlCallback target, String videoId, String[] urls) {
        kind = 0;
        this.target = target;
        this.videoId = videoId;
        this.urls = urls;
    }

    public ShortVideoTaskRunnable2(ShortVideoLoadCallback target, String[] urls, String videoId) {
        kind = 1;
        this.target = target;
        this.urls = urls;
        this.videoId = videoId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AtlasUrlCallback callback = (AtlasUrlCallback) target;
                String id = videoId;
                String[] data = urls;
                try {
                    HashMap<String, Object> entry = new HashMap<>();
                    // The first value is built like the request URL elsewhere: a decoded prefix
                    // plus the id with a decoded substring removed, run through findFirstMatch.
                    entry.put(AtlasUrlCallback.decryptString("6c120b"), FloatUtils.INSTANCE.findFirstMatch(AtlasUrlCallback.decryptString("71091511")
                            + id.replace(AtlasUrlCallback.decryptString("45"), "")));
                    // urls must hold at least two elements. A shorter array, like any other
                    // failure in this block, is caught and printed, so no entry is added to the
                    // adapter.
                    entry.put(AtlasUrlCallback.decryptString("6d181c00"), data[0]);
                    entry.put(AtlasUrlCallback.decryptString("6a0f060a"), data[1]);
                    AtlasActivity.getShortVideoAdapter(callback.activity.this$0).addData(entry);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                ShortVideoLoadCallback callback = (ShortVideoLoadCallback) target;
                ShortVideoLoadListener owner = callback.owner;
                // Work happens only when the first URL contains a decoded marker; otherwise this
                // run is a no-op.
                if (urls[0].contains(ShortVideoLoadCallback.decryptString("0e2e3c303b"))) {
                    ShortVideoActivity inner = owner.owner;
                    // The transition starts before the visibility change so that showing linear (0
                    // is View.VISIBLE) animates. The toast that follows uses duration 0, the short
                    // length.
                    TransitionManager.beginDelayedTransition(((ActivityShortVideoBinding) inner.binding).getRoot(), new AutoTransition());
                    ((ActivityShortVideoBinding) inner.binding).linear.setVisibility(0);
                    Toast.makeText(inner.context, ShortVideoLoadCallback.decryptString("907e3574493f475f29445e24"), 0).show();
                    ((ActivityShortVideoBinding) inner.binding).videoview.setUrl(FloatUtils.findFirstMatch(ShortVideoLoadCallback.decryptString("102d3135") + videoId.replace(ShortVideoLoadCallback.decryptString("24"), "")));
                    ((ActivityShortVideoBinding) inner.binding).videoview.start();
                    ((ActivityShortVideoBinding) inner.binding).button1.setOnClickListener(new MusicClickListener(0, callback, videoId));
                    ((ActivityShortVideoBinding) inner.binding).button2.setOnClickListener(new ActionClickListener3(1, callback, videoId));
                }
            }
        }
    }
}
