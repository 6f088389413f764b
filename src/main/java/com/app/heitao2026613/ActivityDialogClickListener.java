package com.app.heitao2026613;

import android.content.DialogInterface;

import com.app.heitao2026613.base.BaseActivity;

/**
 * Dialog click listener that forwards to the hosting activity; {@code kind} selects
 * {@code StartActivity} (0) or {@code VideoParseActivity} (otherwise).
 */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final BaseActivity activity;

    public ActivityDialogClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast must match kind. Passing any other activity type throws ClassCastException only
        // when a dialog button is clicked.
        switch (kind) {
            case 0:
                ((StartActivity) activity).startAltBackupLink(dialog, which);
                return;
            default:
                VideoParseActivity.dispatchOptionsItem6((VideoParseActivity) activity, dialog, which);
        }
    }
}
