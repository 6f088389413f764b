/*
 * Routes a dialog's on-show event to one of two behaviours, chosen by the int i given at
 * construction. Case 0 passes the AlertDialog, the DownAdapter host and the AbsEntity to
 * DownAdapter.onDialogShow, along with the shown interface. Every other value treats the dialog as
 * a BottomSheetDialog: it expands the sheet and attaches a MusicSheetCallback built from the host
 * and a DialogMusicPlayBinding. Callers must supply host, dialog and data of the types the chosen
 * case casts to, or onShow throws ClassCastException.
 */
package com.app.heitao2026613.adapter;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.app.heitao2026613.fragment.MusicSheetCallback;
import com.app.heitao2026613.fragment.PlayInfoCallback;
import com.arialyy.aria.core.common.AbsEntity;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

// Shared show listener; i selects which dialog is being handled
public final class DialogShowListener implements DialogInterface.OnShowListener {

    /**
     * Fixed at construction; 0 selects the DownAdapter path, and any other value selects the
     * bottom sheet path.
     */
    public final int i;

    public final Object host;
    public final AppCompatDialog dialog;
    public final Object data;

    public DialogShowListener(Object host, AppCompatDialog dialog, Object data, int i) {
        this.i = i;
        this.host = host;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.i) {
            case 0:
                DownAdapter.onDialogShow((DownAdapter) this.host, (AlertDialog) this.dialog, (AbsEntity) this.data, dialogInterface);
                return;
            default:
                // The sheet frame is found by the Material library's design_bottom_sheet id, and
                // requireNonNull turns a missing frame into an immediate NullPointerException here
                // rather than a failure inside BottomSheetBehavior.from.
                FrameLayout bottomSheetInternal = (FrameLayout) ((BottomSheetDialog) this.dialog).findViewById(R.id.design_bottom_sheet);
                Objects.requireNonNull(bottomSheetInternal);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetInternal);
                // Expanding on show opens the sheet at full height instead of at its peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The callback receives the sheet's later state changes, together with the host
                // and binding it works on.
                behavior.addBottomSheetCallback(new
                        MusicSheetCallback
                                ((PlayInfoCallback) this.host, (DialogMusicPlayBinding) this.data));
                return;
        }
    }
}
