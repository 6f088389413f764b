/*
 * Click listener that forwards every click, whatever its kind, to the date calculator's start date
 * picker.
 */
package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.tools.DateCalculatorActivity;

/**
 * Click listener of the date calculator's start date card (kind 13).
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be a DateCalculatorActivity, or this cast throws ClassCastException when
        // clicked.
        DateCalculatorActivity.openStartDatePicker((DateCalculatorActivity) target, view);
    }
}
