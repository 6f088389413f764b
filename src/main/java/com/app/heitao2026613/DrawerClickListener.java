/*
 * Forwards a click to one of two static dispatch methods on drawer popup classes nested in
 * VideoParseActivity. It hands over the drawer, the five text views captured at construction and
 * the clicked view. The int kind picks the target, and the drawer must be of the class that kind
 * expects, or the cast in onClick throws ClassCastException.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickListener implements View.OnClickListener {
    public final int kind;
    public final DrawerPopupView drawer;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;

    /**
     * Fields are assigned straight from the arguments; kind is the last parameter even though it
     * is the first thing onClick reads.
     */
    public DrawerClickListener(DrawerPopupView drawerView, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, int kindValue) {
        this.kind = kindValue;
        this.drawer = drawerView;
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
        this.fifthText = fifth;
    }

    @Override
    public final void onClick(View view) {
        int which = this.kind;
        // kind 0 targets the first drawer variant, anything else the second
        switch (which) {
            case 0: {
                VideoParseActivity.CustomDrawerPopupView customDrawerPopupView = (VideoParseActivity.CustomDrawerPopupView) this.drawer;
                TextView textView = this.firstText;
                TextView textView2 = this.secondText;
                TextView textView3 = this.thirdText;
                TextView textView4 = this.fourthText;
                TextView textView5 = this.fifthText;
                // Text views go to the dispatcher in constructor order, first through fifth,
                // followed by the clicked view.
                VideoParseActivity.CustomDrawerPopupView.dispatchOnCreate0(
                        customDrawerPopupView,
                        textView,
                        textView2,
                        textView3,
                        textView4,
                        textView5,
                        view
                );
                return;
            }
            // Every kind other than 0 reaches this branch, so kind 7 behaves exactly like kind 1.
            default: {
                VideoParseActivity.CustomDrawerPopupView1 customDrawerPopupView1 = (VideoParseActivity.CustomDrawerPopupView1) this.drawer;
                TextView textView = this.firstText;
                TextView textView2 = this.secondText;
                TextView textView3 = this.thirdText;
                TextView textView4 = this.fourthText;
                TextView textView5 = this.fifthText;
                // Same argument order as the kind-0 branch; only the drawer class and the dispatch
                // method differ.
                VideoParseActivity.CustomDrawerPopupView1.dispatchOnCreate2(
                        customDrawerPopupView1,
                        textView,
                        textView2,
                        textView3,
                        textView4,
                        textView5,
                        view
                );
                return;
            }
        }
    }
}
