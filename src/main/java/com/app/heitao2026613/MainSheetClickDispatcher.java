package com.app.heitao2026613;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click listener for the main bottom sheet. Index 0 is an item click and any other index is the
 * action. Both handlers receive the dialog so they can close it.
 */
public final class MainSheetClickDispatcher implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public MainSheetClickDispatcher(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, int i) {
        this.index = i;
        this.activity = mainActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MainActivity.onSheetItemClick(this.activity, this.dialog, view);
                break;
            default:
                MainActivity.onSheetActionClick(this.activity, this.dialog, view);
                break;
        }
    }
}
