/*
 * Abstract holder for a mutable Bitmap and an ImageListener, an interface declaring no methods.
 */
package app.util;

import android.graphics.Bitmap;

public abstract class ImageHolder {
    public Bitmap image;
    public interface ImageListener {
    }
    public ImageListener listener;
}
