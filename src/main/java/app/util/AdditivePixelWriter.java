/*
 * Implements the pixel-setting callback by adding the incoming red, green and blue values to the
 * colour already in the bitmap at that spot and writing the fully opaque result into a row-major
 * int array; the third argument is not read.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class AdditivePixelWriter implements PixelFilter.PixelSetter {
    public final int[] pixels;
    public final int width;
    public final Bitmap bitmap;

    public AdditivePixelWriter(Bitmap bitmap, int[] pixels, int width) {
        this.bitmap = bitmap;
        this.pixels = pixels;
        this.width = width;
    }

    @Override
    public void setPixel(int x0, int y0, int ignored0, int r, int g, int b) {
        int color = bitmap.getPixel(x0, y0);
        int startR = Color.red(color);
        int startG = Color.green(color);
        int startB = Color.blue(color);
        int rsum = r + startR;
        int gsum = g + startG;
        int bsum = b + startB;
        // Each channel sum is capped at 255, so a stored red of 200 plus an incoming 100 gives 255
        // rather than 300.
        if (rsum > 255) {
            rsum = 255;
        }

        if (gsum > 255) {
            gsum = 255;
        }

        if (bsum > 255) {
            bsum = 255;
        }

        pixels[y0 * width + x0] = Color.argb(255, rsum, gsum, bsum);
    }
}
