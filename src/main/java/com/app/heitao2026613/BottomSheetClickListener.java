/*
 * Routes a click inside a bottom sheet by the kind fixed at construction. Kind 0 goes to
 * MainActivity's sheet handler and kind 1 only dismisses the sheet. Any other value goes to
 * MusicActivity's handler, and each handler receives the same sheet dialog.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    public BottomSheetClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity.onSheetClick(dialog, view);
                return;
            case 1:
                dialog.dismiss();
                return;
            // Every kind other than 0 and 1 ends up here, so a new kind must be matched above this
            // default.
            default:
                MusicActivity.onMusicSheetClick(dialog, view);
        }
    }
}
