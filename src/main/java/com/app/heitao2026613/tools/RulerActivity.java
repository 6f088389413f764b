/*
 * Shows a full-screen ruler: ImmersionBar is set to full screen and the bound ruler view is given
 * unit type 1.
 */
package com.app.heitao2026613.tools;

import android.os.Bundle;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityRulerBinding;

public class RulerActivity extends BaseActivity<ActivityRulerBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        com.gyf.immersionbar.ImmersionBar.with(this).fullScreen(true).init();
        ((ActivityRulerBinding) binding).rulerView.setUnitType(1);
    }
}
