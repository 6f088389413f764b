/*
 * Routes SmartRefreshLayout load-more and refresh callbacks to a fragment, using the integer kind
 * to decide which fragment class and binding type the stored owner and binding are cast to.
 * Load-more picks one of three fragment handlers by kind, while refresh ignores kind and always
 * goes to the HlxAppFragment handler.
 */
package com.app.heitao2026613.fragment;

import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentPlaylistBinding;
import com.app.heitao2026613.databinding.FragmentVxatAppBinding;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment;
import com.app.heitao2026613.music.fragment.PlayListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class BindingActionDispatcher implements
        OnLoadMoreListener,
        OnRefreshListener {
    /**
     * The owner and binding are stored untyped, and each callback casts them, so a pairing that
     * does not match kind throws ClassCastException only when the callback fires.
     */
    public final Object owner;
    public final Object binding;
    public final int kind;

    public BindingActionDispatcher(int kind, Object owner, Object binding) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onLoadMore(RefreshLayout result) {
        // Kinds 1 and 2 are matched explicitly, and any other value, including 0 or a negative
        // number, falls through to the movie search pager.
        switch (kind) {
            case 1:
                ((VxatAppFragment) owner).loadMoreData((FragmentVxatAppBinding) binding);
                return;
            case 2:
                // The RefreshLayout is passed on here and below so these handlers receive it; the
                // kind-1 handler is not given it.
                PlayListFragment.loadMore((PlayListFragment) owner, (FragmentPlaylistBinding) binding, result);
                return;
            default:
                MovieSearchFragment.loadNextPage((MovieSearchFragment) owner, (FragmentMovieBinding) binding, result);
                return;
        }
    }

    /**
     * Kind is never checked here, so refresh works only when owner is an HlxAppFragment and
     * binding is a FragmentMusicTwoBinding.
     */
    @Override
    public void onRefresh(RefreshLayout result) {
        ((HlxAppFragment) owner).refresh((FragmentMusicTwoBinding) binding);
    }
}
