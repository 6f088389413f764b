/*
 * Routes a click inside a dialog by action code, either handing the dialog to the icon-search
 * cancel handler or simply closing it.
 */
package com.app.heitao2026613.tools;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogActionClickListener(AlertDialog alertDialog, int i) {
        this.action = i;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 does anything beyond dismissing: it passes the dialog and view to
        // IconSearchActivity. Codes 1, 2 and every other value all just dismiss the dialog.
        switch (this.action) {
            case 0:
                IconSearchActivity.onCancelClick(this.dialog, view);
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
