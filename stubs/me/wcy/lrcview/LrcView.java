// Stand-in for me.wcy.lrcview.LrcView (the LrcView library is not served): shows LRC lyrics, the
// current line highlighted and centred. Parsing and loading go through the app's own
// app.lyrics.LrcParser and app.lyrics.LrcLoadTask.
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.lyrics.LrcLine;
import app.lyrics.LrcLoadTask;

public class LrcView extends View {

    public final ArrayList<LrcLine> lrcEntryList = new ArrayList<>();
    private final TextPaint normal = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint current = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Object flag;
    private int currentLine;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        normal.setTextSize(15 * sp);
        normal.setColor(Color.GRAY);
        current.setTextSize(17 * sp);
        current.setColor(0xFF3F51B5);
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    /** Parses the lyrics in the background and shows them when done; a newer call wins. */
    public void loadLrc(String lrcText) {
        lrcEntryList.clear();
        currentLine = 0;
        invalidate();
        if (TextUtils.isEmpty(lrcText)) {
            setFlag(null);
            return;
        }
        setFlag(lrcText);
        new LrcLoadTask(this, lrcText).execute(lrcText, null);
    }

    /** Lays out every line to the view's width. */
    public void initEntryList() {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        for (LrcLine line : lrcEntryList) {
            String text = line.secondText == null ? line.content : line.content + "\n" + line.secondText;
            line.layout = new StaticLayout(text, normal, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        }
    }

    /** Highlights the last line that starts at or before {@code time} (milliseconds). */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < lrcEntryList.size(); i++) {
            if (lrcEntryList.get(i).time <= time) {
                line = i;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initEntryList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float y = getHeight() / 2f;
        for (int i = currentLine; i < lrcEntryList.size() && y < getHeight(); i++) {
            y += drawLine(canvas, lrcEntryList.get(i), i == currentLine, width, y);
        }
        y = getHeight() / 2f;
        for (int i = currentLine - 1; i >= 0 && y > 0; i--) {
            LrcLine line = lrcEntryList.get(i);
            y -= line.layout == null ? 0 : line.layout.getHeight();
            drawLine(canvas, line, false, width, y);
        }
    }

    private float drawLine(Canvas canvas, LrcLine line, boolean highlight, int width, float y) {
        String text = line.secondText == null ? line.content : line.content + "\n" + line.secondText;
        StaticLayout layout = highlight ? new StaticLayout(text, current, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false) : line.layout;
        if (layout == null) {
            return 0;
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), y);
        layout.draw(canvas);
        canvas.restore();
        return layout.getHeight();
    }
}
