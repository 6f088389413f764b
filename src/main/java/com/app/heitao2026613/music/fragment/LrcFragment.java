/*
 * Holds the lyrics view of the player's second page and does nothing on lazy load.
 */
package com.app.heitao2026613.music.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentLrcBinding;

import me.wcy.lrcview.LrcView;

/** The player's second page: the lyrics of the playing song. */
public class LrcFragment extends BaseFragment<FragmentLrcBinding> {
    /**
     * Null until onInitView copies it from the binding, so lyrics can only be set after the view
     * is created.
     */
    public LrcView lrcView;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentLrcBinding binding, FragmentActivity activity) {
        lrcView = binding.lrcview;
    }

    @Override
    public void lazyLoad() {
    }
}
