/*
 * Installs click handlers on the positive, negative and neutral buttons of an AlertDialog once it
 * is shown. Each handler shares the owning activity and the callback string, and the positive and
 * neutral handlers also get the dialog itself.
 */
package com.app.heitao2026613;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final VideoParseBrowserActivity outer;
    public final AlertDialog dialog;
    public final String callback;

    public DialogShowListener2(VideoParseBrowserActivity outer, AlertDialog dialog, String callback) {
        this.outer = outer;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton with -1, -2 and -3 returns the positive, negative and neutral buttons. The
        // dialog must have all three configured, because a missing one leaves null here and
        // setOnClickListener then throws.
        View positive = dialog.getButton(-1);
        View negative = dialog.getButton(-2);
        View neutral = dialog.getButton(-3);
        positive.setOnClickListener(new DialogClickDispatcher(outer, dialog, callback, 0));
        negative.setOnClickListener(new ActionClickListener(1, outer, callback));
        neutral.setOnClickListener(new DialogClickListener(outer, dialog, callback, 0));
    }
}
