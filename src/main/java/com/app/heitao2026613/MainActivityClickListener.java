/*
 * Forwards a bottom-sheet button click to MainActivity: kind 0 calls onNoticeButton1Click and any
 * other kind calls onUpdateButton1Click, each given the captured dialog and the clicked view.
 */
package com.app.heitao2026613;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

// Click listener for two MainActivity bottom-sheet actions; kind selects which.
public final class MainActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;
    public final BottomSheetDialog dialog;

    public MainActivityClickListener(MainActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 is matched explicitly, so every nonzero kind, not just 1, reaches the update
        // handler.
        switch (kind) {
            case 0: activity.onNoticeButton1Click(dialog, v); return;
            default: activity.onUpdateButton1Click(dialog, v); return;
        }
    }
}
