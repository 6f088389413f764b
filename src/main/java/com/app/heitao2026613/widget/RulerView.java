package com.app.heitao2026613.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * A full-screen ruler drawn at the screen's real size along its left edge. Unit type 1 marks
 * centimetres with millimetre ticks; any other type marks inches with sixteenth ticks.
 */
public class RulerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unitType = 1;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2f);
        paint.setTextSize(14f * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        boolean metric = unitType == 1;
        // Pixels between two ticks: a millimetre, or a sixteenth of an inch.
        float step = metric ? metrics.ydpi / 25.4f : metrics.ydpi / 16f;
        int ticksPerUnit = metric ? 10 : 16;
        float longTick = getWidth() / 6f;
        for (int i = 0; i * step <= getHeight(); i++) {
            float y = i * step;
            float length;
            if (i % ticksPerUnit == 0) {
                length = longTick;
                canvas.drawText(String.valueOf(i / ticksPerUnit), longTick + 8f, y + paint.getTextSize() / 2f, paint);
            } else if (i % (ticksPerUnit / 2) == 0) {
                length = longTick * 0.7f;
            } else {
                length = longTick * 0.4f;
            }
            canvas.drawLine(0f, y, length, y, paint);
        }
        canvas.drawText(metric ? "cm" : "in", getWidth() - paint.measureText("in") * 2f, paint.getTextSize() * 2f, paint);
    }
}
