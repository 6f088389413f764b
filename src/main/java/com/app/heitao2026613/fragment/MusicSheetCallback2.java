/*
 * Reacts to the music dialog's bottom sheet being dragged by resizing the binding's line view;
 * state changes are ignored.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.UiUtils;

import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部表单回调2
 */
public final class MusicSheetCallback2 extends BottomSheetBehavior.BottomSheetCallback {
    public final MusicOneFragment$3 owner;
    public final DialogMusicPlayBinding binding;

    public MusicSheetCallback2(MusicOneFragment$3 owner, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        DialogMusicPlayBinding dialogVar = binding;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogVar.line.getLayoutParams();
        // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the width
        // goes from 0 to 80 dp. Collapsed gives 40 dp and fully expanded gives 80 dp, converted to
        // pixels with the fragment's context.
        layoutParams.width = UiUtils.dpToPx(owner.outer.context, (slideOffset + 1.0f) * 40.0f);
        dialogVar.line.setLayoutParams(layoutParams);
    }
}
