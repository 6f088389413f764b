/*
 * Routes a click in a MainActivity bottom sheet to one of two MainActivity handlers according to
 * kind, passing along the sheet dialog and the clicked view.
 */
package com.app.heitao2026613;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MainSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;
    // Selects which sheet option handler runs.
    public final int kind;
    public final MainActivity activity;

    public MainSheetClickListener(MainActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 reaches the notice handler; every other value, not just 1, runs the update
        // handler.
        switch (kind) {
            case 0:
                activity.onNoticeButton3Click(dialog, v);
                return;
            default:
                activity.onUpdateButton3Click(dialog, v);
                return;
        }
    }
}
