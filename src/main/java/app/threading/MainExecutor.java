/*
 * Runs work on one Looper's thread in three ways. execute posts a runnable without waiting.
 * runAndWait blocks until a runnable has finished. callOnMainThread blocks until a call's result
 * comes back. The two blocking methods run the work inline when the caller is already on that
 * looper's thread.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;

import app.tasks.MainThreadCall;

public final class MainExecutor implements Executor {
    public static final Object EMPTY = new Object();
    /**
     * Each calling thread gets its own exchanger, so callers waiting at the same time each receive
     * the result of their own call.
     */
    public static final ThreadLocal resultExchangers = new ThreadLocal() {
        @Override
        public final Object initialValue() {
            return new ThreadExchanger<>();
        }
    };
    public final Handler handler;
    public final Looper looper;
    public final ResultExchanger<Object> resultHolder = new ResultExchanger<>();
    /**
     * Read by DispatchTask; because it is not negative, the result is always handed over with
     * deliverTimed and 5000 ms.
     */
    public final long timeoutMs = 5000L;

    public MainExecutor(Looper looper) {
        this.looper = looper;
        this.handler = new Handler(this.looper);
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }

    /**
     * Runs the runnable on the looper thread and blocks until it has finished.
     */
    public final void runAndWait(Runnable runnable) {
        if (Looper.myLooper() == this.looper) {
            runnable.run();
        } else {
            SyncRunnable syncRunnable = new SyncRunnable(runnable);
            // If posting fails, the method returns without the runnable having run; an interrupt
            // does not end the wait, which only stops once done is set.
            if (this.handler.post(syncRunnable)) {
                Object object = syncRunnable;
                synchronized (object) {
                    while (!syncRunnable.done) {
                        try {
                            object.wait();
                        } catch (InterruptedException unused) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the call on the looper thread and returns its result, blocking the caller until it is available.
     */
    public final Object callOnMainThread(MainThreadCall call) {
        Object empty = EMPTY;
        Exchanger exchanger;
        try {
            // On the looper thread the call runs inline and its result, or null if it throws, is
            // put in resultHolder; the exchange below returns it and resets the holder to null.
            if (Looper.myLooper() == this.looper) {
                Object result;
                try {
                    result = call.call();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                ResultExchanger<Object> holder = this.resultHolder;
                exchanger = holder;
                holder.value = result;
            } else {
                exchanger = (ThreadExchanger) resultExchangers.get();
                // A kind-0 DispatchTask runs the call on the looper and delivers the result to
                // this thread's exchanger, which the exchange below waits on.
                this.handler.post(new DispatchTask(this, call, exchanger, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnknownError("UnknownError exchange error ");
        }
        try {
            return exchanger.exchange(empty);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
