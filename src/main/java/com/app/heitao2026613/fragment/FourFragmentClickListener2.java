/*
 * Routes a click to one of two static FourFragment handlers, passing the fragment and the clicked
 * view: mode 0 goes to onShareClick and any other mode goes to onShareConfigClick.
 */
package com.app.heitao2026613.fragment;

import android.view.View;

public final class FourFragmentClickListener2 implements View.OnClickListener {
    public final int mode;
    public final FourFragment fragment;

    public FourFragmentClickListener2(FourFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> FourFragment.onShareClick(fragment, v);
            default -> FourFragment.onShareConfigClick(fragment, v);
        }
    }
}
