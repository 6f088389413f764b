package com.app.heitao2026613;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Click listener for the second button of the main bottom sheets. Index 0 is the notice sheet and
 * any other index the update sheet. Both handlers receive the dialog so they can close it.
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
                this.activity.onNoticeButton2Click(this.dialog, view);
                break;
            default:
                this.activity.onUpdateButton2Click(this.dialog, view);
                break;
        }
    }
}
