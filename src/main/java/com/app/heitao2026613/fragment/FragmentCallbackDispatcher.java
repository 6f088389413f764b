/*
 * Routes the refresh and load-more events of a SmartRefreshLayout to fragment methods, so one
 * listener class can serve several screens. The constructor fixes kind, owner and extra. Each
 * callback then casts owner and extra to the types that kind implies and passes the RefreshLayout
 * along to the called method. A mismatched kind, owner or extra is not caught at construction; it
 * fails with ClassCastException when the callback fires.
 */
package com.app.heitao2026613.fragment;

import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.databinding.FragmentMusicOneBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentVideoListBinding;
import com.app.heitao2026613.movie.fragment.MovieFragment;
import com.app.heitao2026613.music.fragment.MusicListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Dispatches refresh and load-more callbacks to the handler chosen by {@code kind}.
 */
public final class FragmentCallbackDispatcher implements OnLoadMoreListener, OnRefreshListener {
    /**
     * kind selects the handler, and extra's type depends on it: a view binding for load-more kinds
     * 1–3 and the default, a String for kind 4.
     */
    public final int kind;
    /**
     * The fragment that receives the callback; its class must match kind, or be an AppListFragment
     * when this object is used for refresh.
     */
    public final Object owner;
    public final Object extra;

    public FragmentCallbackDispatcher(
            int kind,
            Object owner,
            Object extra
    ) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Refresh ignores kind: owner is always cast to AppListFragment and extra to its binding.
     */
    @Override
    public void onRefresh(RefreshLayout response) {
        ((AppListFragment) owner).submitLoadTask(
                (FragmentAppListBinding)
                        extra, response);
    }

    @Override
    public void onLoadMore(RefreshLayout response) {
        // Kinds 1 to 3 call instance methods, while kind 4 and the default call static methods
        // that take the fragment as their first argument.
        switch (kind) {
            case 1: {
                ((HlxSqAppFragment) owner).loadMoreData((FragmentMusicTwoBinding) extra, response);
                break;
            }
            case 2: {
                ((MusicOneFragment) owner).loadNextPage((FragmentMusicOneBinding) extra, response);
                break;
            }
            case 3: {
                ((VideoListFragment) owner).invokeLoadMore((FragmentVideoListBinding) extra, response);
                break;
            }
            case 4: {
                MusicListFragment.runSearchSong((MusicListFragment) owner, (String) extra, response);
                break;
            }
            default: {
                MovieFragment.loadNextPage((MovieFragment) owner, (FragmentMovieBinding) extra, response);
                break;
            }
        }
    }
}
