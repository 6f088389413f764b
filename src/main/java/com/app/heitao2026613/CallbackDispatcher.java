/*
 * Bundles three listener callbacks into one object that holds a dispatch id, a target and an
 * argument. Each callback casts target and arg to the types it expects before calling into a
 * fragment or activity. Only onLoadMore looks at the id; onRefresh and onItemClick always use one
 * fixed pairing. Callers must pair id, target and arg to match, or the casts throw
 * ClassCastException when the callback fires.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentAvatarBinding;
import com.app.heitao2026613.databinding.FragmentWallBinding;
import com.app.heitao2026613.fragment.AvatarFragament;
import com.app.heitao2026613.fragment.StickerFragment;
import com.app.heitao2026613.fragment.WallFragment;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Shared implementation of several callback interfaces; the dispatch id selects the handler.
public final class CallbackDispatcher implements BaseAdapter.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Only onLoadMore reads this: 1 picks the avatar branch, and any other value picks the wall
     * branch.
     */
    public final int dispatchId;
    public final Object target;
    /**
     * Passed through to the handler, and its expected type depends on which callback fires: a
     * binding for load-more and refresh, a String[] for item clicks.
     */
    public final Object arg;

    public CallbackDispatcher(int dispatchId, Object target, Object arg) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onLoadMore(RefreshLayout response) {
        // Example: id 1 with an AvatarFragament target and a FragmentAvatarBinding arg takes case
        // 1, while id 0 or 2 falls to default and needs a WallFragment and a FragmentWallBinding.
        switch (dispatchId) {
            case 1: {
                AvatarFragament self = (AvatarFragament) target;
                FragmentAvatarBinding binding = (FragmentAvatarBinding) arg;
                self.loadMoreData(binding, response);
                return;
            }
            default: {
                WallFragment self = (WallFragment) target;
                FragmentWallBinding binding = (FragmentWallBinding) arg;
                self.loadMoreData(binding, response);
                return;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout response) {
        {
            // There is no id check here, so whenever this object is registered for refresh, target
            // must be a StickerFragment and arg a FragmentWallBinding.
            StickerFragment self = (StickerFragment) target;
            FragmentWallBinding binding = (FragmentWallBinding) arg;
            StickerFragment.onRefresh(self, binding, response);
            return;
        }
    }

    /**
     * arg must be a String[] and item a HashMap; position is passed last to fit the activity
     * method's parameter order.
     */
    @Override
    public void onItemClick(View view, int position, Object item) {
        ((DownActivity) target).onSwitchOptionClick((String[]) arg, view, (HashMap) item, position);
    }
}
