package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;

import java.util.HashMap;

/**
 * Item-click listener: kind 13 selects the movie search screen's category tab; the other kind (3,
 * the "today in history" list) opens the same confirm dialog as the list loaded for a picked date.
 */
public final class ActionRouter implements BaseAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ActionRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (kind) {
            case 13:
                MovieSearchActivity.dispatchSelectTab((MovieSearchActivity) target, view, (HashMap) item, position);
                break;
            default:
                new ListenerDispatcher(4, target).onItemClick(view, position, item);
                break;
        }
    }
}
