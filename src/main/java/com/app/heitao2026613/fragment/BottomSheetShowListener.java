/*
 * Once the music dialog is shown, finds its bottom-sheet container, opens it fully and attaches a
 * MusicSheetCallback2 so that later drags of the sheet resize the binding's line view. The owner
 * and binding are kept only to hand them on to that callback.
 */
package com.app.heitao2026613.fragment;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.heitao2026613.R;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

/**
 * BottomSheet显示监听器
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final MusicOneFragment$3 owner;
    public final BottomSheetDialog dialog;
    public final DialogMusicPlayBinding binding;

    public BottomSheetShowListener(MusicOneFragment$3 owner, BottomSheetDialog dialog, DialogMusicPlayBinding binding) {
        this.owner = owner;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout layout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        // Fails here with a NullPointerException if the dialog has no bottom-sheet container,
        // before the behavior lookup.
        Objects.requireNonNull(layout);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(layout);
        // 3 is the library's STATE_EXPANDED value, so the sheet opens fully rather than at its
        // peek height.
        behavior.setState(3);
        behavior.addBottomSheetCallback(new MusicSheetCallback2(owner, binding));
    }
}
