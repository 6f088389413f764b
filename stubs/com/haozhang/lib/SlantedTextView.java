// Stand-in for com.haozhang.lib.SlantedTextView (the SlantedTextView library is not served): a
// corner ribbon across the top-right corner of its bounds, drawing its text along the ribbon.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SlantedTextView extends View {

    private final Paint ribbon = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private String label = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes go only to View here, so no slanted text, colours or mode are read from
     * them, unlike the library's view, which takes these from its own styled attributes.
     */
    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ribbon.setColor(0xFFE53935);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SlantedTextView setText(String label) {
        this.label = label == null ? "" : label;
        invalidate();
        return this;
    }

    public SlantedTextView setTextColor(int color) {
        text.setColor(color);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float band = Math.min(w, h) / 3f;
        path.reset();
        path.moveTo(w - 2 * band, 0);
        path.lineTo(w - band, 0);
        path.lineTo(w, band);
        path.lineTo(w, 2 * band);
        path.close();
        canvas.drawPath(path, ribbon);
        canvas.save();
        canvas.translate(w - band, band);
        canvas.rotate(45);
        canvas.drawText(label, 0, -(text.ascent() + text.descent()) / 2 - band / 2f * 0.7071f, text);
        canvas.restore();
    }
}
