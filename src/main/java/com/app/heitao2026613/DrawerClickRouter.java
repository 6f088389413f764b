/*
 * Click listener shared by two drawer popups. It carries the popup and five text views and
 * forwards them, together with the clicked view, to a static handler on the popup's own class,
 * chosen by kind.
 */
package com.app.heitao2026613;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.DrawerPopupView;

public final class DrawerClickRouter implements View.OnClickListener {
    public final int kind;
    public final DrawerPopupView popup;
    public final TextView view1;
    public final TextView view2;
    public final TextView view3;
    public final TextView view4;
    public final TextView view5;

    public DrawerClickRouter(DrawerPopupView popup, TextView view1, TextView view2, TextView view3, TextView view4, TextView view5, int kind) {
        this.kind = kind;
        this.popup = popup;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 goes to the CustomDrawerPopupView handler and any other value to the
        // CustomDrawerPopupView1 one. The popup passed in must be of the matching class, or the
        // cast throws ClassCastException.
        switch (kind) {
            case 0: {
                VideoParseActivity.CustomDrawerPopupView.dispatchOnCreate1((VideoParseActivity.CustomDrawerPopupView) popup, view1, view2, view3, view4, view5, view);
                return;
            }
            default: {
                VideoParseActivity.CustomDrawerPopupView1.dispatchOnCreate3((VideoParseActivity.CustomDrawerPopupView1) popup, view1, view2, view3, view4, view5, view);
                return;
            }
        }
    }
}
