/*
 * Forwards every click to FontSizeActivity.applyFontScale with target cast to FontSizeActivity;
 * kind is stored but not read, and a target of another type throws ClassCastException on click.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.tools.FontSizeActivity;

/**
 * Click listener of the font size screen's apply button (kind 16).
 */
public final class IndexedClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        FontSizeActivity.applyFontScale((FontSizeActivity) target, view);
    }
}
