/*
 * Glide transformation that renders a bitmap through a GPUImage sketch filter in an offscreen EGL
 * pbuffer and returns the rendered copy. transform first rejects devices without OpenGL ES 2.0. It
 * then builds a display, config, context and pbuffer surface sized to the input and makes them
 * current on the calling thread. Next it drives the renderer's lifecycle callbacks in order
 * (surface created, surface changed, image set, frames drawn) and reads the frame into a new
 * bitmap. Finally it tears the EGL objects down. Every instance is equal, hashes alike and writes
 * the same disk cache key, so Glide treats them as one transformation.
 */
package app.glide.gpu;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.util.Log;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

import app.glide.transform.FilterTransformation;

/**
 * Holds no configuration beyond the shared filter, which is why identity, hash and cache key are
 * constants.
 */
public final class SketchFilterTransformation extends FilterTransformation {
    /**
     * Used by every transform call for both renderers, and destroyed near the end of each call
     * while its GL context is still current.
     */
    public final GPUImageSketchFilter filter;

    static {
        "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation.1".getBytes(Key.CHARSET);
    }

    public SketchFilterTransformation() {
        GPUImageSketchFilter sketchFilter = new GPUImageSketchFilter(); // Create a new SketchFilter object
        filter = sketchFilter;
    }

    /**
     * Any two instances compare equal regardless of identity, matching the constant hashCode and
     * fixed disk cache key.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj instanceof SketchFilterTransformation) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return -1790215191;
    }

    @Override
    public final String toString() {
        return "SketchFilterTransformation()";
    }

    @Override
    public final Bitmap transform(@NonNull Context context, @NonNull BitmapPool imagePool, @NonNull Bitmap bitmap) {
        // reqGlEsVersion packs the major version in the upper 16 bits, so 131072 (0x20000) is ES
        // 2.0, the minimum the filter's shaders need.
        if (((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion < 131072) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        // Create a GpuFilter to hold the initial GPU filter
        GPUImageFilter initialFilter = new GPUImageFilter();

        // Create a renderer with the initial filter
        GPUImageRenderer gpuImage = new GPUImageRenderer(initialFilter);

        // Load the bitmap onto the GPU image
        if (!(bitmap == null)) {
            gpuImage.setImageBitmap(bitmap, false);
        }

        // Add the filter defined by this class
        gpuImage.setFilter(filter);

        // Create a second renderer for the offscreen render
        GPUImageRenderer pixelBuffer = new GPUImageRenderer(filter);

        // Set the rotation to NORMAL
        pixelBuffer.setRotation(Rotation.NORMAL);

        // Set up the EGL configuration
        int[] attributes = new int[]{
                EGL14.EGL_WIDTH,
                bitmap.getWidth(),
                EGL14.EGL_HEIGHT,
                bitmap.getHeight(),
                EGL14.EGL_NONE
        };

        // eglInitialize writes the major and minor EGL version into these two slots.
        int[] version = new int[2];
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, version);

        // Asks for an RGBA 8888 surface with no depth or stencil that can render ES 2.0, matching
        // the ARGB_8888 bitmap read back later.
        int[] configAttributes = {
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_NONE
        };

        int[] numConfig = new int[1];
        // Two-pass query: with a null array only the match count is written, then an array of that
        // size is filled; for example, 3 matches give a 3-slot array.
        egl.eglChooseConfig(display, configAttributes, null, 0, numConfig);

        int configSize = numConfig[0];
        EGLConfig[] configs = new EGLConfig[configSize];
        egl.eglChooseConfig(display, configAttributes, configs, configSize, numConfig);

        // Takes the first matching config; if no config matched, the array is empty and this index
        // throws.
        EGLConfig eglConfig = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};

        // Client version 2 matches the ES 2.0 requirement checked at the top.
        EGLContext eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttributes);
        // The pbuffer is sized to the input, so a 640x480 bitmap renders into a 640x480 offscreen
        // surface.
        EGLSurface surface = egl.eglCreatePbufferSurface(display, eglConfig, attributes);
        // Binding the context here routes the renderer's GL calls below to this pbuffer; it must
        // happen before any of them.
        egl.eglMakeCurrent(display, surface, surface, eglContext);

        GL10 gl = (GL10) eglContext.getGL();
        // Captured right after the context became current on this thread, so the checks below
        // compare against that same thread.
        String threadOwned = Thread.currentThread().getName();
        Bitmap bitmapOutput = null;

        if (!Thread.currentThread().getName().equals(threadOwned)) {
            Log.e("PixelBuffer", "setRenderer: This thread does not own the OpenGL context.");
        } else {
            // Surface creation sets up the filter's GL state before the viewport is sized to the
            // bitmap; the image is set only after both.
            pixelBuffer.onSurfaceCreated(gl, eglConfig);
            pixelBuffer.onSurfaceChanged(gl, bitmap.getWidth(), bitmap.getHeight());

        }
        // The renderer queues the bitmap upload to run on its next onDrawFrame, so it happens
        // inside the draws below.
        pixelBuffer.setImageBitmap(bitmap, false);

        if (!Thread.currentThread().getName().equals(threadOwned)) {
            Log.e("PixelBuffer", "getBitmap: This thread does not own the OpenGL context.");
        } else {
            // Drawing twice makes sure the frame read back was rendered after the queued upload
            // and filter setup had run.
            pixelBuffer.onDrawFrame(gl);
            pixelBuffer.onDrawFrame(gl);

            // The output has the same size as the input, and adjustBitmap copies the current
            // framebuffer's pixels into it.
            bitmapOutput = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            GPUImageNativeLibrary.adjustBitmap(bitmapOutput);
        }
        // Releases the filter's GL objects, which must happen before the context that owns them is
        // destroyed.
        this.filter.destroy();

        // Clear the renderer
        pixelBuffer.deleteImage();
        // deleteImage queues texture deletion, and these draws run it while the context is still
        // current.
        pixelBuffer.onDrawFrame(gl);
        pixelBuffer.onDrawFrame(gl);

        // Destroy the context
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        // Teardown runs in reverse order of creation: unbind, destroy the surface, destroy the
        // context, then terminate the display.
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, eglContext);
        egl.eglTerminate(display);

        // Re-add the filter defined by this class
        gpuImage.setFilter(filter);

        gpuImage.setImageBitmap(bitmap, false);
        return bitmapOutput;
    }

    /**
     * Writes fixed bytes with no parameters, so all instances share one disk cache entry per
     * source image.
     */
    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        byte[] bytes = "jp.wasabeef.glide.transformations.gpu.SketchFilterTransformation.1".getBytes(Key.CHARSET);
        messageDigest.update(bytes);
    }
}
