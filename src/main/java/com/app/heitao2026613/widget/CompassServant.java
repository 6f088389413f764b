/*
 * Draws a decibel dial whose size is worked out from the view's width and height on every draw.
 * setPointerDecibel clamps and stores the level, asks for a redraw and then tells the listener, so
 * the listener runs before the new pointer is painted. onDraw maps a level onto the arc with the
 * same formula used for the ticks, so the pointer and the scale always line up.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dial of the decibel meter: a 240° scale from 0 to 120 dB, a pointer at the level last set and
 * the level written in the middle.
 */
public class CompassServant extends View {

    /** Told each time the pointer has been moved. */
    public interface ServantListener {
        void onPointerChanged();
    }

    /**
     * Canvas angles run clockwise from three o'clock because y grows downward: the scale starts at
     * 150° (lower left) and ends at 150 + 240 = 390°, that is 30° (lower right), leaving a gap at
     * the bottom.
     */
    private static final int MAX_DECIBEL = 120;
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ServantListener servantListener;
    private int decibel;

    public CompassServant(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        scalePaint.setStyle(Paint.Style.STROKE);
        scalePaint.setStrokeWidth(3 * density);
        scalePaint.setColor(Color.rgb(120, 120, 120));
        pointerPaint.setStrokeWidth(4 * density);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        pointerPaint.setColor(Color.rgb(229, 57, 53));
        textPaint.setColor(Color.rgb(33, 33, 33));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(40 * density);
    }

    public void setServantListener(ServantListener listener) {
        servantListener = listener;
    }

    /** Moves the pointer to the given level, kept within 0..120 dB. */
    public void setPointerDecibel(int value) {
        // Out-of-range values are clamped, not rejected: 150 becomes 120 and −5 becomes 0.
        decibel = Math.max(0, Math.min(MAX_DECIBEL, value));
        invalidate();
        // The listener is called on every set, even when the clamped value has not changed.
        if (servantListener != null) {
            servantListener.onPointerChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 40% of the shorter side, so the dial stays round and inside a view that is
        // not square.
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, scalePaint);
        // a tick every 10 dB
        for (int db = 0; db <= MAX_DECIBEL; db += 10) {
            // SWEEP_ANGLE is a float, so the division keeps fractions: 60 dB gives 150 + 240 × 60
            // / 120 = 270°, straight up.
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * db / MAX_DECIBEL);
            // Ticks run from 88% of the radius out to the arc.
            float inner = radius * 0.88f;
            canvas.drawLine(cx + (float) Math.cos(angle) * inner, cy + (float) Math.sin(angle) * inner,
                    cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, scalePaint);
        }
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * decibel / MAX_DECIBEL);
        float length = radius * 0.8f;
        // The pointer reaches 80% of the radius, short of the ticks.
        canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * length, cy + (float) Math.sin(angle) * length, pointerPaint);
        // The level is written below the centre, 0.6 radius down, under the pointer's pivot.
        canvas.drawText(decibel + " dB", cx, cy + radius * 0.6f, textPaint);
    }
}
