// Stand-in for XPopup (com.github.li-xiaojun:XPopup), a library not served here.
// A popup is a full-window layer laid over the activity's content: show() inflates the
// subclass's layout once, runs onCreate() and adds the layer to the window; a tap on the
// shade outside the content, or dismiss(), takes it away.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Puts the inflated content into this layer; a drawer overrides it to dock the content at a side. */
    protected void addContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
    }

    public BasePopupView show() {
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            addContent();
            onCreate();
        }
        if (getParent() == null) {
            ViewGroup decor = (ViewGroup) activityOf(getContext()).getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return (Activity) context;
    }
}
