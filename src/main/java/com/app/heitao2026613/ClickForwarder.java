package com.app.heitao2026613;

import android.view.View;

import com.app.heitao2026613.tools.DateCalculatorActivity;
import com.app.heitao2026613.tools.ScreenActivity;

/**
 * Click listener of the date calculator and screen test: kind 14 picks the base date, any other
 * kind cycles the test colour.
 */
public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 14:
                DateCalculatorActivity.openBaseDatePicker((DateCalculatorActivity) target, view);
                return;
            default:
                ScreenActivity.dispatchCycleBackgroundClick((ScreenActivity) target, view);
                return;
        }
    }
}
