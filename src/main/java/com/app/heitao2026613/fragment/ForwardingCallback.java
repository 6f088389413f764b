/*
 * Connects the pull-to-refresh and load-more callbacks of the refresh layout, and the base
 * adapter's item clicks, to methods on fragments and activities, passing the stored arg along with
 * each call. Only onRefresh reads kind, to choose between two targets; the load-more, playlist and
 * item-click paths each go to one fixed target. The casts run only when a callback fires, so an
 * owner or arg of the wrong type shows up as a ClassCastException at that point, not at
 * construction.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentAvatarBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentWallBinding;
import com.app.heitao2026613.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One object serves several callbacks. Owner and arg are cast to whatever the called method
 * expects, so each instance must be built with the pair that matches the callback it is handed
 * to.
 */
public final class ForwardingCallback implements BaseAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Picks the refresh target: 0 sends the call to the avatar fragment, and any other value sends
     * it to the wall fragment.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ForwardingCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.arg = obj2;
    }

    public void onPlaylistEmpty(ArrayList arrayList, boolean z) {
    }

    /**
     * Goes to the music fragment's loadMore whatever kind holds, so owner must be an
     * HlxAppFragment.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshContainer) {
        ((HlxAppFragment) this.owner).loadMore((FragmentMusicTwoBinding) this.arg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContainer) {
        switch (this.kind) {
            case 0:
                ((AvatarFragament) this.owner).refreshData((FragmentAvatarBinding) this.arg, refreshContainer);
                return;
            default:
                ((WallFragment) this.owner).refreshData((FragmentWallBinding) this.arg, refreshContainer);
                return;
        }
    }

    /**
     * Passes the loaded list and flag to the static MusicActivity handler, along with the bottom
     * sheet held in arg.
     */
    public void showPlaylist(ArrayList arrayList, boolean z) {
        MusicActivity.onPlaylistLoaded((MusicActivity) this.owner, (BottomSheetDialog) this.arg, arrayList, z);
    }

    /**
     * The clicked item must be a HashMap, and the position moves to the last argument in the
     * forwarded call.
     */
    @Override
    public void onItemClick(View view, int i, Object obj) {
        ToolFragment.dispatchItemClick((ToolFragment) this.owner, (FragmentActivity) this.arg, view, (HashMap) obj, i);
    }
}
