/*
 * A text view that always reports itself as focused, so marquee scrolling runs without the view
 * holding real focus.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(@NonNull final Context context) {
        super(context);
    }

    public MarqueeTextView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 返回true，触发跑马灯效果。
     */
    @Override
    public boolean isFocused() {
        // Returns true whatever the actual focus state is.
        return true;
    }
}
