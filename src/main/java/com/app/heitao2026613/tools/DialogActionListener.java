package com.app.heitao2026613.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.R;

import toast.ToastUtils;

/**
 * A dialog button. Kind 0 copies the download link of BrowserHideActivity through the screen's own
 * handler; kind 2 copies the text of UiUtils' text dialog; each closes the dialog. Kind 1, the edit
 * dialog's confirm button, which no screen opens, only closes it.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;
    public final Object arg;

    public DialogActionListener(AlertDialog dialog, Context context, String text) {
        this(context, dialog, text, 2);
    }

    public DialogActionListener(Object owner, AlertDialog dialog, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.arg = arg;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            BrowserHideActivity.handleCopyLinkClick((BrowserHideActivity) owner, dialog, (String) arg, view);
            return;
        }
        if (kind == 2) {
            Context context = (Context) owner;
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(String.valueOf(arg), String.valueOf(arg)));
            ToastUtils.success(context, context.getString(R.string.copied)).show();
        }
        dialog.dismiss();
    }
}
