/*
 * Once an AlertDialog is shown, gives its positive button a listener built from the dialog,
 * context and stored message, and its negative button one built from the dialog and the number 2.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.tools.DialogActionClickListener;
import com.app.heitao2026613.tools.DialogActionListener;


public final class DialogButtonsListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String message;

    public DialogButtonsListener(AlertDialog dialog, Context context, String message) {
        this.dialog = dialog;
        this.context = context;
        this.message = message;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons are fetched here because AlertDialog creates them only when shown. Setting
        // their click listeners directly replaces the dialog's default dismiss-on-click handling.
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new DialogActionListener(dialog, context, message));
        cancelButton.setOnClickListener(new DialogActionClickListener(dialog, 2));
    }
}
