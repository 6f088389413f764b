/*
 * Adapts Glide's resource-based transform to a bitmap-in, bitmap-out hook. The final transform
 * takes the pool from Glide, calls the subclass with the application context, and wraps any new
 * bitmap.
 */
package app.glide.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** A Glide bitmap transformation whose subclass works on the bitmap with a Context at hand. */
public abstract class FilterTransformation implements Transformation<Bitmap> {

    public abstract Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool, @NonNull Bitmap bitmap);

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap source = resource.get();
        Bitmap result = transform(context.getApplicationContext(), pool, source);
        // When the subclass hands back the source bitmap itself, the incoming resource is returned
        // rather than wrapped again; outWidth and outHeight are never passed on.
        return source.equals(result) ? resource : BitmapResource.obtain(result, pool);
    }
}
