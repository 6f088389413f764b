package common;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A dialog button that closes its dialog (kind 0, the only one the code creates). */
public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DismissClickListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
