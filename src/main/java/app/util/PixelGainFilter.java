package app.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PixelGainFilter implements PixelFilter.PixelSetter {
        public final Bitmap bitmap;
        public final int[] pixels;
        public final int width;
        public PixelGainFilter(Bitmap bitmap, int[] pixels, int width) {
            this.bitmap = bitmap;
            this.pixels = pixels;
            this.width = width;
        }
        /**
         * Reads the pixel from the bitmap but writes the result only into pixels, at the row-major
         * index y * width + x. Alpha is always 255.
         */
        @Override
        public final void setPixel(int x, int y, int plotAlpha, int gainRed, int gainGreen, int gainBlue) {
            int pixel = bitmap.getPixel(x, y);
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);
            float redPhi = gainRed / (float) red;
            float greenPhi = gainGreen / (float) green;
            float bluePhi = gainBlue / (float) blue;
            int r, g, b;
            // 255 / (gain / channel) equals 255 * channel / gain. For example, channel 100 with
            // gain 200 gives 255 / 2.0 = 127.
            // A channel above its gain (or a gain of 0) would exceed 255 and spill into the next
            // channel, so each is capped at 255.
            r = Math.min(255, (int) (255f / redPhi));
            g = Math.min(255, (int) (255f / greenPhi));
            b = Math.min(255, (int) (255f / bluePhi));
            int color = Color.argb(255 ,r, g, b);
            pixels[y * width + x] = color;
        }
    }
