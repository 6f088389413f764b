/*
 * Shows a one-line scrolling notice in one of two ways. The constructor sets up the platform
 * marquee, and setTextSpeed can switch to a manual scroll that moves the content by a fixed number
 * of pixels every 16 ms. The step runnable is the only state shared between setting the speed,
 * scrolling and detaching.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Scrolling one-line notice: the marquee text view, given its text through setContent.
 */
public class MarqueeView extends MarqueeTextView {

    public MarqueeView(@NonNull Context context) {
        this(context, null);
    }

    public MarqueeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of −1 makes the marquee repeat forever.
        setMarqueeRepeatLimit(-1);
        // The platform marquee only scrolls a selected view, so the view is selected from the
        // start.
        setSelected(true);
    }

    public void setContent(String content) {
        setText(content);
    }

    private int speed;
    private int offset;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            offset += speed;
            // Once the offset passes the text's width the text has left on the left, and it
            // restarts at −width so it comes back in from the right edge: text 500 wide in a
            // 300-wide view goes from 501 back to −300.
            if (offset > getPaint().measureText(String.valueOf(getText()))) {
                offset = -getWidth();
            }
            scrollTo(offset, 0);
            postDelayed(this, 16);
        }
    };

    /** Scrolls the text itself, {@code speed} pixels a frame, instead of the system marquee. */
    public void setTextSpeed(int speed) {
        this.speed = speed;
        // Removing any pending step first keeps repeated calls from running several steps at once;
        // a speed of 0 or less just stops the manual scroll and leaves the ellipsize off.
        removeCallbacks(step);
        if (speed > 0) {
            setEllipsize(null);
            setHorizontallyScrolling(true);
            post(step);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending steps are removed on detach so the loop stops once the view is gone.
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
