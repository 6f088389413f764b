/*
 * Draws a compass dial whose ticks and labels turn opposite to the heading, while a frame, a
 * pointer triangle and the heading number stay fixed. setDirectionAngle stores the heading in
 * directionAngle and requests a redraw only when the value changes. onDraw reads that field and
 * rebuilds every paint on each frame. The canvas transforms build on each other in a set order:
 * move to the centre, turn -90 for the sweep ring, turn back, turn by -heading for the dial, then
 * make 360 one-degree turns in the tick loop, which return the canvas to the dial's start.
 */
package com.app.heitao2026613.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.heitao2026613.R;

import app.util.UiUtils;

/**
 * 描述：自定义View指南针.
 */
public class CompassView extends View {

    /**
     * Converts sp to px and rounds to the nearest pixel, e.g. 11sp at scaledDensity 3 gives 33.5,
     * which truncates to 33px.
     */
    public final int degreeTextSize = (int) (11 * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final int directionTextSize = (int) (60 * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    public final int smallTextSize = (int) (7 * getResources().getDisplayMetrics().scaledDensity + 0.5f);

    //方向变化度数
    public float directionAngle = 0f;
    //保存前一个父像，用户比较当前方向和前一个方向不同时，再刷新
    public float previousAngle = 0f;

    //画布
    public Canvas currentCanvas;

    //圆环半径
    public final int outerRadius = UiUtils.dpToPx(getContext(), 113);

    //方向盘半径
    public final int dialRadius = outerRadius + UiUtils.dpToPx(getContext(), 34.0f);

    //粗线条
    public final int thickStrokeWidth = UiUtils.dpToPx(getContext(), 2.0f);

    //细线条
    public final int hairlineWidth = UiUtils.dpToPx(getContext(), 1.0f);

    //刻度长度
    public final int tickLength = UiUtils.dpToPx(getContext(), 11f);
    /**
     * Stroke width for the short ticks drawn on even degrees.
     */
    public final int minorStrokeWidth = UiUtils.dpToPx(getContext(), 1.1f);
    /**
     * Stroke width for the longer ticks drawn every 30 degrees.
     */
    public final int tickStrokeWidth = UiUtils.dpToPx(getContext(), 1.3f);
    //三角形宽度
    public final int triangleWidth = UiUtils.dpToPx(getContext(), 19.0f);
    /**
     * Wider than triangleWidth so the white triangle drawn first still shows as a rim around the
     * green one drawn on top of it.
     */
    public final int triangleWidthAlt = UiUtils.dpToPx(getContext(), 22.0f);
    //刻度偏移量
    public final int tickOffset = UiUtils.dpToPx(getContext(), 6.0f);

    /**
     * Scratch rectangle reused by every getTextBounds call in onDraw; each call overwrites the
     * previous bounds.
     */
    public final Rect textBounds = new Rect();

    public CompassView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the input as pairs of lowercase hex digits, one byte per pair, ignoring a trailing odd
     * digit. The first byte is XORed with 0x75 and each later byte with the already-decoded byte
     * before it and with key, and the bytes are read as UTF-8. An empty input fails on data[0] and
     * returns "".
     */
    public static String decodeXorHex(String hexInput) {
        try {
            int length = hexInput.length() / 2;
            byte[] data = new byte[length];
            char[] hexArray = hexInput.toCharArray();
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // A character outside lowercase hex gives -1 here, which ORs into a byte with the
                // high bits set instead of throwing.
                int highNibble = "0123456789abcdef".indexOf(hexArray[index]);
                int lowNibble = "0123456789abcdef".indexOf(hexArray[index + 1]);
                data[i] = (byte) ((highNibble << 4) | lowNibble);
            }
            byte key = 0x2e;
            data[0] = (byte) (data[0] ^ 0x75);
            for (int i = 1; i < length; i++) {
                // data[i - 1] has already been decoded at this point, so each byte depends on the
                // decoded value before it, not on the raw input.
                data[i] = (byte) (data[i] ^ data[i - 1] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the frame's canvas in a field; all drawing below goes through it.
        currentCanvas = canvas;

        // 设置整体背景颜色，使用预定义的颜色资源
        currentCanvas.drawColor(getResources().getColor(R.color.background_color));

        // 平移画布到中心位置
        currentCanvas.translate(currentCanvas.getWidth() / 2, currentCanvas.getHeight() / 2);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.argb(255, 50, 50, 50));
        mPaint.setStrokeWidth(hairlineWidth);

        //绘制表盘左右两侧的两个弧形
        RectF oval = new RectF(-dialRadius, -dialRadius, dialRadius, dialRadius);
        // Android measures angles clockwise from three o'clock. The two arcs cover -83..57 and
        // 123..263, which leaves a 66-degree gap at the bottom and a 14-degree gap at the top
        // (263..277) where the fixed triangle sits.
        currentCanvas.drawArc(oval, -83, 140, false, mPaint);
        currentCanvas.drawArc(oval, 123, 140, false, mPaint);

        //三角形
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 50, 50, 50));
        Path path = new Path();
        path.moveTo(-triangleWidth / 2, -dialRadius + hairlineWidth);
        path.lineTo(triangleWidth / 2, -dialRadius + hairlineWidth);
        // The apex height is sqrt(w² - ((w/2)*w)/2), evaluated left to right in integer
        // arithmetic. For w = 38px this is sqrt(1444 - 361) = 32.9, so the apex sits 33px above
        // the base, pointing outward.
        path.lineTo(0, -dialRadius + hairlineWidth - (int) (Math.sqrt(triangleWidth * triangleWidth - triangleWidth / 2 * triangleWidth / 2) + 0.5));
        path.close();
        currentCanvas.drawPath(path, paint);

        //绘制中间角度文字
        String dialTopText = String.valueOf((int)directionAngle); // 直接使用角度值
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.divider_color)); // 使用分割线颜色
        mPaint.setTextSize(directionTextSize);
        String text = dialTopText;
        mPaint.getTextBounds(text, 0, text.length(), textBounds);
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // 计算文本的基线
        int baseline = (-fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2);

        // 计算文本宽度
        float textWidth = mPaint.measureText(text);
        // The width was measured on the number alone, so the decoded suffix extends to the right
        // and only the number is centred.
        String displayText = text + decodeXorHex("b75c");
        currentCanvas.drawText(displayText, -textWidth / 2, baseline, mPaint);

        //旋转画布回初始-顶上角度0度的方向
        currentCanvas.rotate(-90, 0, 0);

        //绘制中间角度变化弧形
        Paint greenSweep = new Paint();
        greenSweep.setAntiAlias(true);
        greenSweep.setColor(getResources().getColor(R.color.zero_mark_color));
        greenSweep.setStyle(Paint.Style.STROKE);
        greenSweep.setStrokeWidth(thickStrokeWidth);

        Paint graySweep = new Paint();
        graySweep.setAntiAlias(true);
        graySweep.setColor(Color.argb(255, 155, 155, 155));
        graySweep.setStyle(Paint.Style.STROKE);
        graySweep.setStrokeWidth(thickStrokeWidth);

        RectF outerOval = new RectF(-outerRadius, -outerRadius, outerRadius, outerRadius);

        float mDirectionAngle = directionAngle;
        // Uses angle = 360 - heading, which is where the dial's 0 mark lands clockwise from the
        // top. For heading 300, angle 60 takes this branch: green covers 1..61 and gray the rest.
        // For heading 90, angle 270 takes the else branch: green covers 270..359 and gray 1..271.
        // Green thus spans the shorter way between the top and the 0 mark. At heading 0, the else
        // branch gives green a sweep of -1 and gray 360.
        if (360 - mDirectionAngle < 180) {
            float angle = 360 - mDirectionAngle;
            currentCanvas.drawArc(outerOval, 1, angle, false, greenSweep);
            currentCanvas.drawArc(outerOval, angle, 359 - angle, false, graySweep);
        } else {
            float angle = 360 - mDirectionAngle;
            currentCanvas.drawArc(outerOval, angle, 359 - angle, false, greenSweep);
            currentCanvas.drawArc(outerOval, 1, angle, false, graySweep);
        }

        // Undoes the -90 turn, then turns the dial by -heading. At heading 90, the dial's 0 mark
        // ends up 270 degrees clockwise from the top, on the left.
        currentCanvas.rotate(90, 0, 0);
        currentCanvas.rotate(-directionAngle, 0, 0);

        //白色三角形
        Paint trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setColor(Color.argb(255, 255, 255, 255));
        Path trianglePath = new Path();
        // Both triangles sit on the ring at the dial's 0 mark and turn with it. The white one is
        // drawn first and is wider, so it frames the green one.
        trianglePath.moveTo(-triangleWidthAlt / 2, -outerRadius + thickStrokeWidth);
        trianglePath.lineTo(triangleWidthAlt / 2, -outerRadius + thickStrokeWidth);
        trianglePath.lineTo(0, -outerRadius + thickStrokeWidth - (int) (Math.sqrt(triangleWidthAlt * triangleWidthAlt - triangleWidthAlt / 2 * triangleWidthAlt / 2) + 0.5));
        trianglePath.close();
        currentCanvas.drawPath(trianglePath, trianglePaint);

        //绘制顶部三角形
        Paint sec_trianglePaint = new Paint();
        sec_trianglePaint.setAntiAlias(true);
        sec_trianglePaint.setColor(getResources().getColor(R.color.zero_mark_color));
        Path sec_trianglePath = new Path();
        sec_trianglePath.moveTo(-triangleWidth / 2, -outerRadius + thickStrokeWidth);
        sec_trianglePath.lineTo(triangleWidth / 2, -outerRadius + thickStrokeWidth);
        sec_trianglePath.lineTo(0, -outerRadius + thickStrokeWidth - (int) (Math.sqrt(triangleWidth * triangleWidth - triangleWidth / 2 * triangleWidth / 2) + 0.5));
        sec_trianglePath.close();
        currentCanvas.drawPath(sec_trianglePath, sec_trianglePaint);

        //绘制刻度
        Paint minorTickPaint = new Paint();
        minorTickPaint.setAntiAlias(true);
        minorTickPaint.setStyle(Paint.Style.FILL);
        minorTickPaint.setStrokeWidth(minorStrokeWidth);
        minorTickPaint.setColor(Color.argb(255, 107, 107, 107));

        Paint majorTickPaint = new Paint();
        majorTickPaint.setAntiAlias(true);
        majorTickPaint.setStyle(Paint.Style.FILL);
        majorTickPaint.setStrokeWidth(tickStrokeWidth);
        majorTickPaint.setColor(Color.argb(255, 155, 155, 155));

        // Used for the four labels drawn at multiples of 90; its colour is reset on each use
        // because degree 0 switches it to the zero-mark colour.
        Paint directionPaint = new Paint();
        directionPaint.setAntiAlias(true);
        directionPaint.setTextSize(degreeTextSize);

        // Used for the numeric labels on the other multiples of 30.
        Paint cardinalPaint = new Paint();
        cardinalPaint.setAntiAlias(true);
        cardinalPaint.setColor(Color.argb(255, 107, 107, 107));
        cardinalPaint.setTextSize(smallTextSize);

        // Each pass draws at the top of the current rotated canvas and then turns it 1 degree, so
        // degree d lands d degrees clockwise from the 0 mark. Multiples of 90 get a major tick and
        // a decoded label, other multiples of 30 get a major tick and the number, other even
        // degrees get a minor tick, and odd degrees get nothing.
        for (int degree = 0; degree < 360; degree++) {
            if (degree % 90 == 0) {
                currentCanvas.drawLine(0, -outerRadius + tickOffset, 0, -outerRadius + tickOffset + tickLength, majorTickPaint);
                directionPaint.setColor(Color.argb(255, 107, 107, 107));
                // All four labels are centred using the bounds of this one string, not their own.
                String text1 = decodeXorHex("904735");
                directionPaint.getTextBounds(text1, 0, text1.length(), textBounds);
                int txtW1 = textBounds.width();
                int txtH1 = textBounds.height();
                if (degree == 0) {
                    String str = decodeXorHex("904735");
                    directionPaint.setColor(getResources().getColor(R.color.zero_mark_color));
                    // Places the label below the tick's inner end. With tickOffset 18px, round(18
                    // × 1.6) = 29, so the label's top is 11px past the end of the tick.
                    currentCanvas.drawText(str, -txtW1 / 2, txtH1 - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), directionPaint);
                } else {
                    directionPaint.setColor(Color.argb(255, 107, 107, 107));
                    if (degree == 90) {
                        String str = decodeXorHex("91720a");
                        currentCanvas.drawText(str, -txtW1 / 2, txtH1 - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), directionPaint);
                    } else if (degree == 180) {
                        String str = decodeXorHex("904634");
                        currentCanvas.drawText(str, -txtW1 / 2, txtH1 - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), directionPaint);
                    } else if (degree == 270) {
                        String str = decodeXorHex("9d6334");
                        currentCanvas.drawText(str, -txtW1 / 2, txtH1 - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), directionPaint);
                    }
                }
            } else if (degree % 30 == 0) {
                currentCanvas.drawLine(0, -outerRadius + tickOffset, 0, -outerRadius + tickOffset + tickLength, majorTickPaint);
                String degreeText = String.valueOf(degree);
                cardinalPaint.getTextBounds(degreeText, 0, degreeText.length(), textBounds);
                int txtW = textBounds.width();
                int txtH = textBounds.height();
                currentCanvas.drawText(degreeText, -txtW / 2, txtH - outerRadius + tickLength + (int) (tickOffset * 1.6 + 0.5), cardinalPaint);
            } else if (degree % 2 == 0) {
                currentCanvas.drawLine(0, -outerRadius + tickOffset, 0, -outerRadius + tickOffset + tickLength, minorTickPaint);
            }
            // After 360 passes the total turn is 360 degrees, so the canvas returns to the dial
            // orientation.
            currentCanvas.rotate(1, 0, 0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The heading is always stored, but a redraw is posted only when it differs from the last
     * posted value. postInvalidateDelayed posts through the view, so callers off the UI thread can
     * use it. The float comparison is exact, so any change, however small, triggers a redraw.
     */
    public void setDirectionAngle(float angle) {
        directionAngle = angle;
        if (previousAngle != angle) {
            postInvalidateDelayed(0);
            previousAngle = angle;
        }
    }
}
