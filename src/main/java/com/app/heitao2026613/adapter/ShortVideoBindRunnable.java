/*
 * Wraps a ShortVideoAdapter thumbnail load in a Runnable so it can be handed to a thread or
 * executor. Case 0 is the only task; it casts owner, item and target to the adapter, the row map
 * and the row binding, then calls ShortVideoAdapter.loadThumbnail.
 */
package com.app.heitao2026613.adapter;

import com.app.heitao2026613.databinding.ItemShortVideoBinding;

import java.util.HashMap;


// Shared runnable; i selects which task is run
public final class ShortVideoBindRunnable implements Runnable {

    public final int i;

    public final Object owner;
    public final Object item;
    public final Object target;

    public ShortVideoBindRunnable(Object owner, Object item, Object target, int i) {
        this.i = i;
        this.owner = owner;
        this.item = item;
        this.target = target;
    }

    @Override
    public final void run() {
       // Any i other than 0 returns without doing anything.
       switch (this.i) {
            case 0:
                ShortVideoAdapter.loadThumbnail((ShortVideoAdapter) this.owner, (HashMap) this.item, (ItemShortVideoBinding) this.target);
                return;
        }
    }
}
