/*
 * Sends every click to DateCalculatorActivity.openEndDatePicker, whatever kind holds. A target of
 * any other type throws ClassCastException.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.tools.DateCalculatorActivity;

/**
 * Click listener of the date calculator's end date card (kind 8).
 */
public final class ClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        DateCalculatorActivity.openEndDatePicker((DateCalculatorActivity) target, view);
    }
}
