/*
 * Shows a full-screen colour test: each tap on the root layout switches to the next solid
 * background, green, then blue, then white, and a fourth tap closes the activity, with the step
 * kept in position.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityScreenBinding;
import com.app.heitao2026613.ClickForwarder;
import com.gyf.immersionbar.ImmersionBar;

public class ScreenActivity extends BaseActivity<ActivityScreenBinding> {

    /**
     * Counts the taps handled so far: 0 before the first tap, 3 once white is showing.
     */
    private int position = 0;

    private void cycleBackgroundClick(View _view) {
        // The checks run from highest to lowest so that each tap advances exactly one step; in
        // ascending order, the branch for 0 would raise position to 1 and the branch for 1 would
        // then run in the same tap.
        if (position == 3) {
            finish();
        }
        if (position == 2) {
            ((ActivityScreenBinding) binding).linear1.setBackgroundColor(0xFFFFFFFF);
            position++;
        }
        if (position == 1) {
            ((ActivityScreenBinding) binding).linear1.setBackgroundColor(0xFF0000FE);
            position++;
        }
        if (position == 0) {
            ((ActivityScreenBinding) binding).linear1.setBackgroundColor(0xFF00FF01);
            position++;
        }
    }

    // Entry point used by the shared click listener class.
    public static void dispatchCycleBackgroundClick(ScreenActivity activity, View view) {
        activity.cycleBackgroundClick(view);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this).fullScreen(true);
        // Dark status bar icons are set on the parameters directly and take effect when init
        // applies them.
        immersionBar.getBarParams().statusBarDarkFont = true;
        immersionBar.init();
        ((ActivityScreenBinding) binding).linear1.setOnClickListener(new ClickForwarder(23, this));
    }
}
