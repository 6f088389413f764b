package com.app.heitao2026613.fragment;

import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.app.heitao2026613.databinding.FragmentMovieBinding;
import com.app.heitao2026613.databinding.FragmentMusicOneBinding;
import com.app.heitao2026613.databinding.FragmentMusicTwoBinding;
import com.app.heitao2026613.databinding.FragmentVideoListBinding;
import com.app.heitao2026613.movie.fragment.MovieFragment;
import com.app.heitao2026613.music.fragment.MusicListFragment;

import api.ApiResponse;

/**
 * Dispatches refresh, load-more and analytics callbacks to the handler chosen by {@code kind}.
 */
public final class FragmentCallbackDispatcher implements refresh.LoadMoreListener,
        refresh.RefreshListener, listeners.ListenerGroup.Event {
    /**
     * kind selects the handler, and extra's type depends on it: a view binding for load-more kinds
     * 1–3 and the default, a String for kinds 4 and 6, and an EventPayload for other invoke kinds.
     */
    public final int kind;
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

    @Override
    public void onRefresh(ApiResponse response) {
        // onRefresh ignores kind, so owner must always be an AppListFragment here.
        AppListFragment.submitLoadTask((AppListFragment) owner,
                (FragmentAppListBinding)
                        extra, response);
    }

    @Override
    public void onLoadMore(ApiResponse response) {
        switch (kind) {
            case 1: {
                // Kind 1 pairs HlxSqAppFragment with FragmentMusicTwoBinding, and extra must be
                // that binding.
                HlxSqAppFragment.loadMoreList((HlxSqAppFragment) owner, (FragmentMusicTwoBinding) extra, response);
                break;
            }
            case 2: {
                MusicOneFragment.loadMore((MusicOneFragment) owner, (FragmentMusicOneBinding) extra, response);
                break;
            }
            case 3: {
                VideoListFragment.invokeLoadMore((VideoListFragment) owner, (FragmentVideoListBinding) extra, response);
                break;
            }
            case 4: {
                // For this kind, extra is the search text, not a binding.
                MusicListFragment.runSearchSong((MusicListFragment) owner, (String) extra, response);
                break;
            }
            default: {
                // Any kind outside 1–4 lands here, so owner must then be a MovieFragment.
                MovieFragment.loadNextPage((MovieFragment) owner, (FragmentMovieBinding) extra, response);
                break;
            }
        }
    }

    @Override
    public void invoke(Object object) {
        // Kind 6 reports an event by name; any other kind expects an EventPayload in extra.
        switch (kind) {
            case 6 : {
                analytics.AnalyticsCallback.EventTime id = (analytics.AnalyticsCallback.EventTime) owner;
                String data = (String) extra;
                ((analytics.AnalyticsCallback) object).onEventWithName(id, data);
                break;
            }
            default: {
                analytics.AnalyticsCallback.EventTime id = (analytics.AnalyticsCallback.EventTime) owner;
                eventdata.EventPayload callback = (eventdata.EventPayload) extra;
                ((analytics.AnalyticsCallback) object).onEventDetails(id, callback);
                break;
            }
        }
    }
}
