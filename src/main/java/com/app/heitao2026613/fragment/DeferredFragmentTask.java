/*
 * One Runnable type carries three deferred jobs, chosen by kind, with first and second holding
 * each job's target and argument as plain Objects. Kind 0 sets up an app list's RecyclerView, kind
 * 1 starts an HTTP request for a URL, and any other kind sets up a ViewPager. The casts in run()
 * must match what the creator passed for that kind.
 */
package com.app.heitao2026613.fragment;

import com.app.heitao2026613.databinding.FragmentAppListBinding;
import com.app.heitao2026613.databinding.FragmentThreeBinding;

import http.HttpRequest;

/**
 * 延迟加载任务
 */
public final class DeferredFragmentTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredFragmentTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                AppListFragment fragment = (AppListFragment) this.first;
                fragment.setupRecyclerView((FragmentAppListBinding) this.second);
            }
            case 1 -> {
                SniffWebFragment$1 callback = (SniffWebFragment$1) this.first;
                String str = (String) this.second;
                HttpRequest builder = new HttpRequest();
                builder.url = str;
                // The same URL string goes both into the request and into its response callback.
                builder.build().enqueue(new SniffWebFragment$1$1(callback, str));
            }
            // Any kind other than 0 or 1 reaches this branch, so the cast fails unless first
            // really is a ThreeFragment.
            default -> {
                ThreeFragment fragment = (ThreeFragment) this.first;
                ThreeFragment.setupViewPager(fragment, (FragmentThreeBinding) this.second);
            }
        }
    }
}
