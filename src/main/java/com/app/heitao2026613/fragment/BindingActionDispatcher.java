package com.app.heitao2026613.fragment;

import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentPlaylistBinding;
import com.app.heitao2026613.databinding.FragmentVxatAppBinding;
import com.app.heitao2026613.movie.fragment.MovieSearchFragment;
import com.app.heitao2026613.music.fragment.PlayListFragment;

public final class BindingActionDispatcher implements
        refresh.LoadMoreListener,
        refresh.RefreshListener,
        callback.CallbackHost.Callback {
    public final Object owner;
    public final Object binding;
    public final int kind;

    public BindingActionDispatcher(int kind, Object owner, Object binding) {
        this.kind = kind;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void invoke(Object itemCallback) {
        itemcallback.ItemCallback.Adapter adapter = (itemcallback.ItemCallback.Adapter) owner;
        moviedata.Movie movie = (moviedata.Movie) binding;
        ((itemcallback.ItemCallback) itemCallback).onBind(adapter, movie);
    }

    @Override
    public void bindFragment(refreshlayout.RefreshLayout result) {
        switch (kind) {
            case 1:
                VxatAppFragment.loadMore((VxatAppFragment) owner, (FragmentVxatAppBinding) binding, result);
                return;
            case 2:
                PlayListFragment.loadMore((PlayListFragment) owner, (FragmentPlaylistBinding) binding, result);
                return;
            default:
                MovieSearchFragment.loadNextPage((MovieSearchFragment) owner, (FragmentMovieBinding) binding, result);
                return;
        }
    }

    @Override
    public void bindHlxFragment(refreshlayout.RefreshLayout result) {
        HlxAppFragment.handleRefresh((HlxAppFragment) owner, (FragmentMusicTwoBinding) binding, result);
    }
}
