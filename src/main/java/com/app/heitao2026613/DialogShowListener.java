/*
 * Runs per-dialog setup when a dialog is shown, choosing the setup by kind. The three Object
 * fields are untyped slots whose meaning depends on kind. For kinds 0 to 2 and the default they
 * hold the owning screen, the dialog and its view binding, and each is cast and forwarded together
 * with the shown DialogInterface. Kind 3 reads the slots instead as an alert dialog, an edit
 * binding and a context, and installs the button listeners itself.
 */
package com.app.heitao2026613;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.databinding.DialogEditBinding;
import com.app.heitao2026613.databinding.DialogInformBinding;
import com.app.heitao2026613.databinding.DialogMusicPlayBinding;
import com.app.heitao2026613.databinding.DialogTextBinding;
import com.app.heitao2026613.fragment.SniffAudioFragment;
import com.app.heitao2026613.movie.activity.MovieDetailsActivity;
import com.app.heitao2026613.tools.DialogActionListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.HashMap;

/**
 * {@link DialogInterface.OnShowListener} whose {@code kind} selects which dialog
 * setup runs when the dialog is shown.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    /**
     * Each kind casts these slots to different types, so a kind that does not match the objects
     * passed in throws ClassCastException only when the dialog is shown.
     */
    public final Object owner;
    public final Object dialog;
    public final Object binding;

    public DialogShowListener(Object owner, Object dialog, Object binding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ((LanzouFolderActivity) owner).setupSheet(
                        (BottomSheetDialog) dialog,
                        (DialogTextBinding) binding,
                        dialogInterface);
                return;
            case 1:
                ((MainActivity) owner).onNoticeDialogShow(
                        (BottomSheetDialog) dialog,
                        (DialogInformBinding) binding,
                        dialogInterface);
                return;
            case 2:
                ((SniffAudioFragment) owner).onSheetShow(
                        (BottomSheetDialog) dialog,
                        (DialogMusicPlayBinding) binding,
                        dialogInterface);
                return;
            case 3: {
                // Wires the positive and negative buttons of the edit dialog.
                AlertDialog alertDialog = (AlertDialog) owner;
                DialogEditBinding dialogEditBinding = (DialogEditBinding) dialog;
                Context context = (Context) binding;
                // -1 and -2 are the positive and negative button ids. AlertDialog creates its
                // buttons when it is shown, which is why this wiring runs in onShow.
                View positiveButton = alertDialog.getButton(-1);
                View negativeButton = alertDialog.getButton(-2);
                // Setting a listener directly on the button replaces AlertDialog's default
                // handling, which would otherwise dismiss the dialog after a positive or negative
                // click.
                positiveButton.setOnClickListener(new DialogActionListener(dialogEditBinding, alertDialog, context, 1));
                negativeButton.setOnClickListener(new MultiClickListener(5, alertDialog, context));
                return;
            }
            // Any kind above 3 lands here and expects owner, dialog and binding to be a
            // MovieDetailsActivity, an AlertDialog and a HashMap.
            default:
                MovieDetailsActivity.dispatchBindDialogButtons((MovieDetailsActivity) owner,
                        (AlertDialog) dialog,
                        (HashMap) binding,
                        dialogInterface);
        }
    }
}
