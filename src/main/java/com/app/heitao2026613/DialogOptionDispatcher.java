package com.app.heitao2026613;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Download-dialog button of AppDetailsActivity: closes the dialog and opens the chosen link in the
 * app's browser, whose download listener hands file links to the downloader.
 */
public final class DialogOptionDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogOptionDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        AppDetailsActivity$1 selection = (AppDetailsActivity$1) target;
        AppDetailsActivity activity = selection.this$0;
        ((Dialog) extra).dismiss();
        activity.startActivity(new Intent(activity.context, BrowserActivity.class)
                .putExtra(BrowserActivity.stringDecrypt("", 63), selection.val$values[selection.val$position]));
    }
}
