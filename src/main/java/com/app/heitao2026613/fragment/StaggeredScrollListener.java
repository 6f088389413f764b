/*
 * On every scroll-state change, asks the staggered grid layout manager to recompute which span
 * each item occupies. This lets items be packed into columns again as scrolling starts or settles.
 */
package com.app.heitao2026613.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    public final StaggeredGridLayoutManager layoutManager;

    public StaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrollStateChanged(
            @NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Without this, spans computed before items changed size could stay in place until the
        // next full layout.
        layoutManager.invalidateSpanAssignments();
    }
}
