/*
 * On each insets pass, sets the view's left, top and right padding to index converted from dp to
 * pixels and its bottom padding to that plus the system window bottom inset, returning the insets
 * unconsumed.
 */
package app.util;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    public final Object target;
    public final int index;

    public WindowInsetsPaddingListener(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding pad) {
        // target must be a View, since its context drives each conversion. Example: index 8 at
        // density 2 gives 16 px sides, and a 48 px bottom inset gives a 64 px bottom.
        float px = ViewUtils.dpToPx(((View) target).getContext(), index);
        int bottom = insets.getSystemWindowInsetBottom()
                + (int) ViewUtils.dpToPx(((View) target).getContext(), index);
        view.setPadding((int) px,
                (int) ViewUtils.dpToPx(((View) target).getContext(), index),
                (int) ViewUtils.dpToPx(((View) target).getContext(), index),
                bottom);
        return insets;
    }
}
