/*
 * Resizes the handle line of MusicTwoFragment's player sheet while it is dragged. It reaches the
 * fragment's context through owner.owner.outer.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.UiUtils;

import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Drag callback of MusicTwoFragment's player sheet: the handle line grows as the sheet opens.
 */
public final class MusicSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final PlayInfoCallback owner;
    public final DialogMusicPlayBinding binding;

    public MusicSheetCallback(PlayInfoCallback owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    /**
     * State changes need no action; only the slide offset drives the line.
     */
    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the dp value
        // goes 0, 40, 80; e.g. 0.5 gives 60.
        layoutParams.width = UiUtils.dpToPx(owner.owner.outer.context, (slideOffset + 1.0f) * 40.0f);
        binding.line.setLayoutParams(layoutParams);
    }
}
