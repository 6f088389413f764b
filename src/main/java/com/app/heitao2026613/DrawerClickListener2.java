/*
 * Forwards a drawer click, together with five text views captured when the listener is built, to
 * one of two static dispatch methods on VideoParseActivity's drawer popup classes. Kind 0 picks
 * CustomDrawerPopupView.dispatchOnCreate2 and every other kind picks
 * CustomDrawerPopupView1.dispatchOnCreate4, so the drawerView passed in must be an instance of the
 * matching class.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DrawerPopupView drawerView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    public DrawerClickListener2(DrawerPopupView drawerView, TextView firstText, TextView secondText, TextView thirdText,
            TextView fourthText, TextView fifthText, int kind) {
        this.kind = kind;
        this.drawerView = drawerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public final void onClick(View view) {
        // The five text views are passed on in the order given to the constructor, so callers must
        // keep that order consistent with the target method.
        switch (kind) {
            case 0 -> VideoParseActivity.CustomDrawerPopupView.dispatchOnCreate2(
                    (VideoParseActivity.CustomDrawerPopupView) drawerView,
                    firstText, secondText, thirdText, fourthText, fifthText, view);
            default -> VideoParseActivity.CustomDrawerPopupView1.dispatchOnCreate4(
                    (VideoParseActivity.CustomDrawerPopupView1) drawerView,
                    firstText, secondText, thirdText, fourthText, fifthText, view);
        }
    }
}
