/*
 * Shows a screen with two rounded cards under themed system bars, and its back button finishes the
 * screen through the default back handling. The click listener reaches the private handler through
 * the static onBackClick entry point.
 */
package com.app.heitao2026613;

import android.os.Bundle;
import android.view.View;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import app.util.UiUtils;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override // com.app.heitao2026613.base.BaseActivity
    public void initActivity(Bundle bundle) {
        // Bar settings are only collected on the builder; nothing reaches the window until init()
        // runs at the end.
        ImmersionBar systemBars = ImmersionBar.with(this);
        systemBars.fitsSystemWindows(true);
        systemBars.statusBarColor(R.color.bg_color);
        systemBars.navigationBarColor(R.color.content_color);
        systemBars.statusBarDarkFont(false, 0.2f);
        // Dark navigation icons are used unless uiMode is exactly 33 (normal type plus night-yes
        // flags), so any other combination of mode bits gets dark icons.
        systemBars.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33, 0.2f);
        systemBars.init();
        ((ActivityAaaBinding) this.binding).back.setOnClickListener(new ClickDispatcher5(0, this));
        UiUtils.setCardCornerRadii(this.context, ((ActivityAaaBinding) this.binding).cardOne, 18, 18, 0, 0);
        UiUtils.setCardCornerRadii(this.context, ((ActivityAaaBinding) this.binding).cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
    }

    private void goBack(View view) {
        onBackPressed();
    }

    // Entry point used by the back button's click listener.
    public static void onBackClick(AaaActivity activity, View view) {
        // Delegates to the private handler so that outside listener classes can trigger it.
        activity.goBack(view);
    }
}
