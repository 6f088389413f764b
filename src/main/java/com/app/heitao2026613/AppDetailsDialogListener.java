/*
 * Forwards a dialog button click, with the dialog and the button index, straight to
 * AppDetailsActivity.onCancelClick.
 */
package com.app.heitao2026613;

import android.content.DialogInterface;

public final class AppDetailsDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface di, int i) {
        AppDetailsActivity.onCancelClick(di, i);
    }
}
