/*
 * Chooses an Executor factory once, when the class loads, by checking whether an Android class can
 * be loaded. On Android, INSTANCE hands out executors that post tasks to the main thread;
 * elsewhere each createExecutor call returns a new cached thread pool.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 线程池提供者，根据是否支持安卓环境返回安卓主线程池或正常线程池
 */
public class ExecutorProvider {
    public static final ExecutorProvider INSTANCE;
    static {
        ExecutorProvider instance;
        try {
            // This load succeeds only on Android, so a ClassNotFoundException marks a plain JVM
            // and selects the base provider.
            Class.forName("android.os.Build");
            instance = new AndroidExecutorProvider();
        } catch (ClassNotFoundException e) {
            instance = new ExecutorProvider();
        }
        INSTANCE = instance;
    }

    public Executor createExecutor() {
        // Each call builds a separate pool, so two callers never share threads through this
        // method.
        return Executors.newCachedThreadPool();
    }

    public static final class AndroidExecutorProvider extends ExecutorProvider {

        @Override
        public final Executor createExecutor() {
            return new MainThreadExecutor();
        }

        public static final class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());
            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        }
    }
}
