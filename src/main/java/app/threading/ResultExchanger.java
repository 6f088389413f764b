package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Exchanger that hands back a value stored beforehand and clears it, without waiting for another thread.
 */
public final class ResultExchanger<V> extends Exchanger<V> {
    public V value;

    /**
     * The timeout is ignored because this exchange never waits.
     */
    @Override
    public final V exchange(V x, long timeout, TimeUnit unit) {
        return this.exchange(this.value);
    }

    /**
     * The argument is ignored. The stored value is returned and cleared, so each result is handed
     * out once and never leaks into a later call.
     */
    @Override
    public final V exchange(V x) {
        try {
            return this.value;
        } finally {
            this.value = null;
        }
    }
}
