// Stand-in for me.wcy.lrcview.LrcView (the LrcView library is not served): shows LRC lyrics from the
// middle down, the first line highlighted. Parsing and loading go through the app's own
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

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initEntryList();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float y = getHeight() / 2f;
        for (int i = 0; i < lrcEntryList.size() && y < getHeight(); i++) {
            y += drawLine(canvas, lrcEntryList.get(i), i == 0, width, y);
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
