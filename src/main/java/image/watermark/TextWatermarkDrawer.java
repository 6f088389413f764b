/*
 * Stamps a repeating, rotated text watermark over an image. applyTextWatermark needs sourceBitmap
 * for the size and config of the canvas, outputBitmap for the pixels drawn underneath, and
 * activity for display metrics. It renders the text into a small tile, rotates the tile about its
 * center and paints it with a repeating shader over a copy of outputBitmap. The new bitmap then
 * replaces both outputBitmap and resultBitmap. Because each call draws on top of the previous
 * output, repeated calls stack watermarks.
 */
package image.watermark;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import com.app.heitao2026613.tools.PictureWaterActivity;

import image.params.StringObjectMapType;
import image.params.SongListTypeToken;

public final class TextWatermarkDrawer {
    public PictureWaterActivity activity;
    public StringObjectMapType params;
    public Bitmap resultBitmap;
    public Bitmap outputBitmap;
    public Bitmap sourceBitmap;

    /**
     * Does nothing when the parameters or sourceBitmap are null, leaving both result fields
     * unchanged.
     */
    public final void applyTextWatermark(StringObjectMapType stringObjectMapType) {
        Bitmap value = this.sourceBitmap;
        if (stringObjectMapType != null) {
            String str = stringObjectMapType.text;
            SongListTypeToken songListTypeToken = stringObjectMapType.rotation;
            if (value != null) {
                Paint paint = new Paint();
                // This alpha fades the whole tiled layer, on top of the per-text alpha set below
                // only when it lies in 0..255.
                paint.setAlpha(stringObjectMapType.alpha);
                // Size and config come from sourceBitmap, but the pixels drawn into it come from
                // outputBitmap.
                Bitmap createBitmap = Bitmap.createBitmap(value.getWidth(), value.getHeight(), value.getConfig());
                Canvas canvas = new Canvas(createBitmap);
                Bitmap bitmap = this.outputBitmap;
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                AppCompatActivity appCompatActivity = this.activity;
                TextPaint textPaint = new TextPaint();
                textPaint.setColor(stringObjectMapType.color);
                textPaint.setStyle(stringObjectMapType.style);
                int i = stringObjectMapType.alpha;
                if (i >= 0 && i <= 255) {
                    textPaint.setAlpha(i);
                }
                // Unit 1 is density-independent pixels, so a text size of 16 on a density-2 screen
                // becomes 32 px.
                textPaint.setTextSize((int) TypedValue.applyDimension(1, stringObjectMapType.textSize, appCompatActivity.getResources().getDisplayMetrics()));
                textPaint.setAntiAlias(true);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setStrokeWidth(5.0f);
                // Ascent is negative, so an ascent of -29.7 gives 30.7, truncated to a baseline
                // offset of 30.
                float f = (int) (-textPaint.ascent() + 1.0f);
                Rect rect = new Rect();
                textPaint.getTextBounds(str, 0, str.length(), rect);
                int width = rect.width() + 20;
                int measureText = (int) textPaint.measureText(str);
                // Tile width is the smaller of bounds+20 and measured width; bounds 100 and
                // measure 104 give 104.
                int min = width > measureText ? measureText : width;
                // Wraps at the measured single-line width with 2x spacing plus 2 px, so line
                // breaks come from explicit newlines.
                StaticLayout staticLayout = new StaticLayout(str, 0, str.length(), textPaint, measureText, Layout.Alignment.ALIGN_NORMAL, 2.0f, 2.0f, false);
                int lineCount = staticLayout.getLineCount();
                // The cast applies before multiplying: descent 8 and f 30 give 41 per line, so 2
                // lines give 82.
                int height = (int) (textPaint.descent() + f + 3.0f) * lineCount;
                // Fallback used when the text has no drawable area
                Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                // Empty text gives zero width, and createBitmap rejects zero sizes, so a 1x1 tile
                // is used instead.
                Bitmap bitmap2 = min > 0 && height > 0 ? Bitmap.createBitmap(min, height, Bitmap.Config.ARGB_8888) : emptyBitmap;
                Canvas canvas2 = new Canvas(bitmap2);
                canvas2.drawColor(0);
                staticLayout.draw(canvas2);
                int degree = (int) songListTypeToken.angle;
                Matrix matrix = new Matrix();
                // Rotates about the tile center; createBitmap with a matrix grows the bitmap to
                // fit the rotated corners and filters the result.
                matrix.setRotate(degree, bitmap2.getWidth() / 2.0f, bitmap2.getHeight() / 2.0f);
                bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                // REPEAT on both axes tiles the rotated text across the whole canvas, filled
                // through its clip bounds.
                paint.setShader(new BitmapShader(bitmap2, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                canvas.drawRect(canvas.getClipBounds(), paint);
                this.outputBitmap = createBitmap;
                this.resultBitmap = createBitmap;
            }
        }
    }
}
