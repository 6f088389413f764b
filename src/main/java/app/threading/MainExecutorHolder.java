/*
 * Lazily creates one shared MainExecutor for the main looper; the volatile field and the double
 * check under the class lock ensure only one instance is ever built.
 */
package app.threading;

import android.os.Looper;

public final class MainExecutorHolder {
    public static volatile MainExecutor instance;

    public static MainExecutor getInstance() {
        if (instance == null) {
            synchronized (MainExecutorHolder.class) {
                if (instance == null) {
                    instance = new MainExecutor(Looper.getMainLooper());
                }
            }
        }
        return instance;
    }
}
