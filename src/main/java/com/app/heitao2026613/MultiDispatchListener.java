/*
 * Serves as one listener object for refresh, load-more, keyword and item-click events across
 * several fragments and activities. It casts first and second to the types the event and kind
 * expect and forwards to a method on first. onLoadMore and onWallKeyword ignore kind and always
 * forward to MusicTwoFragment and HcWallFragment; onRefresh and onItemClick branch on kind. If the
 * stored objects do not match the types a kind expects, the cast throws ClassCastException when
 * the event fires.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.adapter.MusicNeteaseAdapter;
import com.app.heitao2026613.adapter.MusicQqAdapter;
import com.app.heitao2026613.adapter.SwitchListAdapter;
import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentPlaylistBinding;
import com.app.heitao2026613.databinding.FragmentVxatAppBinding;
import com.app.heitao2026613.databinding.FragmentWallBinding;
import com.app.heitao2026613.fragment.HcWallFragment;
import com.app.heitao2026613.fragment.MusicTwoFragment;
import com.app.heitao2026613.fragment.VxatAppFragment;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment;
import com.app.heitao2026613.music.fragment.PlayListFragment;
import com.app.heitao2026613.tools.MusicNeteaseActivity;
import com.app.heitao2026613.tools.MusicNeteaseActivity$3;
import com.app.heitao2026613.tools.MusicQqActivity;
import com.app.heitao2026613.tools.MusicQqActivity$3;
import com.app.heitao2026613.widget.KWebView;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Shared listener for several call sites; kind selects the behaviour and
// the two captured values are interpreted per kind.
public final class MultiDispatchListener implements
        OnLoadMoreListener,
        OnRefreshListener,
        BaseAdapter.OnItemClickListener,
        KWebView.OnKeywordListener {

    /**
     * Kinds used here: 0, 3, 4, 5, 7 and 8. Any unlisted kind takes each method's default branch.
     */
    public final int kind;
    /**
     * first is the target fragment, activity or outer object; second is the binding or adapter
     * that the chosen handler needs.
     */
    public final Object first;
    public final Object second;

    public MultiDispatchListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * kind is not checked, so any instance registered for load-more must hold a MusicTwoFragment
     * and a FragmentMusicTwoBinding.
     */
    @Override
    public void onLoadMore(RefreshLayout data) {
        ((MusicTwoFragment) first).loadMoreData(
                (FragmentMusicTwoBinding) second,
                data);
    }

    @Override
    public void onRefresh(RefreshLayout data) {
        switch (kind) {
            case 3: ((VxatAppFragment) first).refreshData((FragmentVxatAppBinding) second); break;
            case 7: PlayListFragment.refresh((PlayListFragment) first, (FragmentPlaylistBinding) second, data); break;
            // Every kind other than 3 and 7 ends up here, so first must be a MovieSearchFragment
            // and second a FragmentMovieBinding for those.
            default: MovieSearchFragment.refreshFirstPage((MovieSearchFragment) first, (FragmentMovieBinding) second, data); break;
        }
    }

    @Override
    public boolean onWallKeyword(String label) {
        // The boolean from HcWallFragment.onHtmlResult is returned to KWebView unchanged.
        return HcWallFragment.onHtmlResult((HcWallFragment) first,
                (FragmentWallBinding) second,
                label);
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        switch (kind) {
            case 0:
                ((SearchActivity) first).onSwitchItemSelected(
                        (SwitchListAdapter) second, itemView,
                        (HashMap) item, position);
                return;
            case 4: {
                MusicNeteaseAdapter adapter = (MusicNeteaseAdapter) second;
                MusicNeteaseActivity$3 self = (MusicNeteaseActivity$3) first;
                HashMap hashMap = (HashMap) item;
                // The adapter marks the clicked row before the activity is told; position + 1
                // sends a one-based track number, so the first row is sent as "1".
                adapter.setSelection(position);
                // The second argument is the item map's value under a decoded key; String.valueOf
                // turns a missing value into the text "null" instead of throwing.
                MusicNeteaseActivity.onTrackSelected(self.this$0,
                        String.valueOf(position + 1),
                        String.valueOf(hashMap.get(MusicNeteaseActivity$3.decryptString("6147474253"))));
                return;
            }
            // Every kind except 0 and 4 reaches this branch, which mirrors the Netease one with
            // the MusicQqActivity types.
            default: {
                MusicQqAdapter adapter = (MusicQqAdapter) second;
                MusicQqActivity$3 self = (MusicQqActivity$3) first;
                HashMap hashMap = (HashMap) item;
                adapter.setSelection(position);
                MusicQqActivity.onTrackSelected(self.this$0,
                        String.valueOf(position + 1),
                        String.valueOf(hashMap.get(MusicQqActivity$3.decryptString("434f525a6b784e4e4b5a"))));
                return;
            }
        }
    }
}
