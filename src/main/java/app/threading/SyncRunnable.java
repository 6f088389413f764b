package app.threading;

/**
 * Runs the delegate and marks itself done, waking threads that wait on it.
 */
public final class SyncRunnable implements Runnable {
    public boolean done;
    public final Runnable delegate;

    public SyncRunnable(Runnable runnable) {
        super();
        this.delegate = runnable;
    }

    @Override
    public final void run() {
        try {
            this.delegate.run();
        } finally {
            // Done is set in finally, so waiters wake even if the delegate throws. It is set and
            // notified under the lock the waiter checks, so the wakeup cannot be missed.
            synchronized (this) {
                this.done = true;
                this.notifyAll();
            }
        }

    }
}
