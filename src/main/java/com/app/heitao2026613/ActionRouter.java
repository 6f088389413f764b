package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.base.BaseAdapter;

/**
 * Item-click listener of the "today in history" list (kind 3): the row opens the same confirm
 * dialog as the list loaded for a picked date.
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
        new ListenerDispatcher(4, target).onItemClick(view, position, item);
    }
}
