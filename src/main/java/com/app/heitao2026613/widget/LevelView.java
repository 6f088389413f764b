/*
 * Draws a bubble level in a square view: an outer ring and an inner ring around centerPoint, plus
 * a bubble at bubblePoint once that public field is set. Colours and sizes come from styled
 * attributes read once in the constructor. onMeasure sets the square size and centerPoint, which
 * onDraw and isOutsideBubble read afterwards. When the bubble is within 1px of the centre on both
 * axes, the inner ring and the bubble switch to activeColor and the vibrator is pulsed on that
 * draw.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;

import com.app.heitao2026613.R;

/**
 * 描述：水平仪.
 */
public class LevelView extends View {
    public final int outerRingColor;
    public final int bubbleColor;
    public final int ringColor;
    public final int activeColor;
    public final float outerRadius;
    public final float bubbleRadius;
    public final float ringStrokeWidth;
    public final float outerRingWidth;
    public float ringRadius = 0f;
    public final Paint bubblePaint;
    public final Paint ringPaint;
    public final Paint outerRingPaint;
    public final PointF centerPoint = new PointF();
    public final Vibrator vibrator;
    public PointF bubblePoint;
    /**
     * Both angles start at -90 and are only read back through the getters here.
     */
    public double pitchAngle = -90;
    public double rollAngle = -90;

    public double getPitchAngle() {
        return pitchAngle;
    }

    public double getRollAngle() {
        return rollAngle;
    }

    public LevelView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Each attribute falls back to 0 when absent; ringRadius falls back to its field
        // initialiser, which is also 0.
        final TypedArray mTypedArray = getContext().obtainStyledAttributes(attrs, R.styleable.attrsSecond, 0, 0);

        outerRingColor = mTypedArray.getColor(R.styleable.attrsSecond_outerCircleColor, 0);
        bubbleColor = mTypedArray.getColor(R.styleable.attrsSecond_bubbleColor, 0);
        ringColor = mTypedArray.getColor(R.styleable.attrsSecond_circleColor, 0);
        activeColor = mTypedArray.getColor(R.styleable.attrsSecond_activeColor, 0);
        ringRadius = mTypedArray.getDimension(R.styleable.attrsSecond_circleRadius, ringRadius);
        bubbleRadius = mTypedArray.getDimension(R.styleable.attrsSecond_bubbleRadius, 0f);
        ringStrokeWidth = mTypedArray.getDimension(R.styleable.attrsSecond_circleStrokeWidth, 0f);
        outerRingWidth = mTypedArray.getDimension(R.styleable.attrsSecond_outerCircleStrokeWidth, 0f);
        outerRadius = mTypedArray.getDimension(R.styleable.attrsSecond_outerCircleRadius, 0f);

        // Must come after the last read, because the TypedArray is released here.
        mTypedArray.recycle();

        bubblePaint = new Paint();
        bubblePaint.setColor(bubbleColor);
        bubblePaint.setStyle(Paint.Style.FILL);
        bubblePaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setAntiAlias(true);

        outerRingPaint = new Paint();
        outerRingPaint.setColor(outerRingColor);
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(outerRingWidth);
        outerRingPaint.setAntiAlias(true);

        Context context2 = getContext();
        String serviceName;
        try {
            // Decodes an 8-byte name with the same chained-XOR scheme as CompassView.decodeXorHex,
            // using 0x27 for the first byte and 0x38 as the key. On any exception the name falls
            // back to "".
            char[] hexArray = "512733282b2d2325".toCharArray();
            byte[] data = new byte[8];
            for (int i = 0; i < 8; i++) {
                int index = i * 2;
                int highNibble = "0123456789abcdef".indexOf(hexArray[index]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(hexArray[index + 1]) | highNibble);
            }
            byte key = 0x38;
            data[0] = (byte) (data[0] ^ 0x27);
            for (int i = 1; i < 8; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            serviceName = new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            serviceName = "";
        }
        // The decoded name selects the system service that is cast to Vibrator.
        vibrator = (Vibrator) context2.getSystemService(serviceName);
    }

    public final boolean isOutsideBubble(PointF touchPoint, float bubbleRadius) {
        // Compares squared distances to avoid a square root, and uses a strict > so a point
        // exactly on the circle counts as inside. For centre (100,100), point (103,104) and radius
        // 5: 9 + 16 - 25 = 0, which returns false.
        return ((touchPoint.x - centerPoint.x) * (touchPoint.x - centerPoint.x) + (centerPoint.y - touchPoint.y) * (centerPoint.y - touchPoint.y) - bubbleRadius * bubbleRadius) > 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts as level only within 1px on each axis, e.g. a bubble at (100.4, 99.7) against
        // centre (100,100).
        boolean isLeveled = bubblePoint != null && Math.abs(bubblePoint.x - centerPoint.x) < 1f && Math.abs(bubblePoint.y - centerPoint.y) < 1f;
        int ringColor = isLeveled ? activeColor : this.ringColor;
        int bubbleColor = isLeveled ? activeColor : this.bubbleColor;

        // 如果找平，触发震动
        if (isLeveled) {
            // Runs on every draw while level, so each new invalidation gives another 10 ms pulse.
            vibrator.vibrate(10); // 震动10ms
        }

        // The paints are reset on every draw, so the normal colours return once the bubble leaves
        // the centre.
        bubblePaint.setColor(bubbleColor);
        ringPaint.setColor(ringColor);

        // Drawing order puts the outer ring first, then the inner ring, then the bubble on top.
        canvas.drawCircle(centerPoint.x, centerPoint.y, outerRadius, outerRingPaint);
        canvas.drawCircle(centerPoint.x, centerPoint.y, ringRadius, ringPaint);

        if (bubblePoint != null) {
            canvas.drawCircle(bubblePoint.x, bubblePoint.y, bubbleRadius, bubblePaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Let the width & height be the same
        final int minDimension = Math.min(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(minDimension, minDimension);
        // Set the center of the circles
        final float centerX = minDimension / 2;
        final float centerY = minDimension / 2;
        centerPoint.set(centerX, centerY);

    }
}
