package com.app.heitao2026613.fragment;

import android.content.DialogInterface;

/**
 * Dialog choice listener; kind 0 keeps the picked index of FiveFragment's site list.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FiveFragment.selectUrlIndex((int[]) target, dialog, which);
    }
}
