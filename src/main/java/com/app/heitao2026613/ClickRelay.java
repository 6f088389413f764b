package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.tools.DebugActivity;
import com.app.heitao2026613.tools.RubbishActivity;

/**
 * Click listener of the debug and garbage-sorting screens: kind 11 leaves the debug screen, any
 * other kind runs the garbage-sorting query.
 */
public final class ClickRelay implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRelay(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 11:
                DebugActivity.navigateBack((DebugActivity) target, view);
                return;
            default:
                RubbishActivity.dispatchQueryClick((RubbishActivity) target, view);
                return;
        }
    }
}
