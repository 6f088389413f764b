package androidx.collection;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** The app's outlined step of an image request: the image fades in. */
public final class ImageCrossFade {
    public static <T> RequestBuilder<T> crossFade(RequestBuilder<T> request) {
        return request.transition((com.bumptech.glide.TransitionOptions) DrawableTransitionOptions.withCrossFade());
    }
}
