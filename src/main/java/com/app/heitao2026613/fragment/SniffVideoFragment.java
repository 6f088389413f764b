/*
 * Collects sniffed video rows into a list that grows with each addImages call and is emptied by
 * removeDataAll, showing each addition with a slide-in animation. The adapter is created in
 * onInitView, so both methods need that to have run.
 */
package com.app.heitao2026613.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.heitao2026613.adapter.VideoSniffAdapter;
import com.app.heitao2026613.base.BaseFragment;
import com.app.heitao2026613.databinding.FragmentSniffImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class SniffVideoFragment extends BaseFragment<FragmentSniffImageBinding> {
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private VideoSniffAdapter videoSniffAdapter;

    @SuppressLint("NotifyDataSetChanged")
    public void addImages(HashMap<String, Object> map) {
        videoSniffAdapter.addData(map);
    }

    public void removeDataAll() {
        videoSniffAdapter.removeDataAll();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity context) {
        SlideInUpAnimator slideInUpAnimator = new SlideInUpAnimator();
        // New rows slide up over 200 ms.
        slideInUpAnimator.setAddDuration(200);
        binding.rv.setItemAnimator(slideInUpAnimator);
        // 9999 cached views keep nearly every row bound once scrolled past.
        binding.rv.setItemViewCacheSize(9999);
        videoSniffAdapter = new VideoSniffAdapter(listmap);
        // Taps are accepted and ignored.
        videoSniffAdapter.setOnItemClickListener((v, _position, _data) -> {

        });
        binding.rv.setAdapter(videoSniffAdapter);
    }


}
