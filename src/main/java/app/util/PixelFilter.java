package app.util;

/** Per-pixel callbacks. */
public final class PixelFilter {

    private PixelFilter() {
    }

    /** Receives the pixel at (x, y) with its alpha and colour channels. */
    public interface PixelSetter {
        void setPixel(int x, int y, int alpha, int red, int green, int blue);
    }
}
