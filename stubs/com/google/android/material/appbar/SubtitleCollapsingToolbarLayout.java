// Stand-in for SubtitleCollapsingToolbarLayout of com.hendraanggrian.material:collapsingtoolbarlayout-subtitle
// (not served; Material 1.4.0's CollapsingToolbarLayout has no subtitle): a CollapsingToolbarLayout
// whose subtitle is shown as the subtitle of the Toolbar it holds.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class SubtitleCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private CharSequence subtitle;

    public SubtitleCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                ((Toolbar) child).setSubtitle(subtitle);
            }
        }
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }
}
