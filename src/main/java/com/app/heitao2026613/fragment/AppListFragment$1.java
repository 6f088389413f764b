/*
 * Ends a load-more gesture on the page's refresh layout without fetching anything, so the footer
 * appears briefly and then closes.
 */
package com.app.heitao2026613.fragment;

import androidx.annotation.NonNull;

import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 加载更多：直接结束加载
 */
public final class AppListFragment$1 implements OnLoadMoreListener {
    public final FragmentAppListBinding binding;

    public AppListFragment$1(FragmentAppListBinding fragmentAppListBinding) {
        this.binding = fragmentAppListBinding;
    }

    @Override
    public final void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // The 500 is a delay in milliseconds before the footer closes; no rows are added.
        binding.srl.finishLoadMore(500);
    }
}
