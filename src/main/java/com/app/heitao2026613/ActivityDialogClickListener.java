package com.app.heitao2026613;

import android.content.DialogInterface;

import com.app.heitao2026613.base.BaseActivity;

/**
 * Dialog click listener that forwards to the hosting activity: the API chooser of
 * {@code VideoParseActivity} (kind 1, the one the code creates).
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
        VideoParseActivity.dispatchOptionsItem6((VideoParseActivity) activity, dialog, which);
    }
}
