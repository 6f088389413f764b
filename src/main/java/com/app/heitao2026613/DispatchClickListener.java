/*
 * Routes one click to one of four handlers picked by the integer kind, casting the stored target
 * and extra to whatever that branch expects. Kind 0 hands a song map to MusicKgActivity, 1 has
 * RandomBeautiesActivity download using the dialog, 2 runs a permission request whose result goes
 * to a dialog listener, and any other value goes to the music sheet handler.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.music.activity.MusicActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

import app.util.UiUtils;
import permission.PermissionRequest;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Nothing checks kind against the types of target and extra, so a mismatch only surfaces as a
     * ClassCastException when the view is clicked.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1 -> ((RandomBeautiesActivity) target).downloadVideo((AlertDialog) extra, view);
            case 2 -> {
                final var context = ((Context) target);
                final var dialog = ((AlertDialog) extra);
                final var request = new PermissionRequest(context);
                request.permission(UiUtils.parsePermissions(""));
                request.request(new UiUtils.PermissionDialogListener(dialog, context));
            }
            case 0 -> MusicKgActivity.onSongClick(((MusicKgPlaybackListener) target).outer, (HashMap) extra);
            default -> MusicActivity.onSheetClick((MusicActivity) target, (BottomSheetDialog) extra, view);
        }
    }
}
