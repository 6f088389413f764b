/*
 * Implements the pixel-setting callback by writing the given colour into a row-major int array
 * while keeping the alpha the bitmap already has at that spot.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class AlphaPixelWriter implements PixelFilter.PixelSetter {
    public final int[] pixels;
    public final int width;
    public final Bitmap bitmap;

    public AlphaPixelWriter(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void setPixel(int x0, int y0, int ignored0, int r, int g, int b) {
        int alpha = Color.alpha(bitmap.getPixel(x0, y0));
        // The index y0 * width + x0 relies on width being the array's row length.
        pixels[y0 * width + x0] = Color.argb(alpha, r, g, b);
    }
}
