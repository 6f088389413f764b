package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Exchanger through which a posted task hands its result to the thread waiting for it. */
public final class ThreadExchanger<V> extends Exchanger<V> {

    public void deliver(V value) throws InterruptedException {
        exchange(value);
    }

    public void deliverTimed(V value, long timeoutMs) throws InterruptedException, TimeoutException {
        exchange(value, timeoutMs, TimeUnit.MILLISECONDS);
    }
}
