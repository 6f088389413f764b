package image.params;

import android.graphics.Paint;

/** A text watermark: its text, size in dp, colour, style, opacity (0–255) and rotation. */
public class StringObjectMapType {
    public String text;
    public float textSize;
    public int color;
    public Paint.Style style;
    public int alpha;
    public SongListTypeToken rotation;
}
