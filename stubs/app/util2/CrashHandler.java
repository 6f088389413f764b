/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's crash logger; it passes each crash on to the handler before it. It only lets the app's stat code run. */
package app.util2;

import android.content.Context;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler instance = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
