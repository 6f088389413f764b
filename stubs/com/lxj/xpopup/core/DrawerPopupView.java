// Stand-in for XPopup (com.github.li-xiaojun:XPopup), a library not served here.
// A drawer: the content fills the window's height and is docked at the side that
// popupInfo.popupPosition names (Right), the start side otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected void addContent() {
        FrameLayout drawer = new FrameLayout(getContext());
        drawer.setClickable(true);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawer, true);
        int gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
        addView(drawer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
    }
}
