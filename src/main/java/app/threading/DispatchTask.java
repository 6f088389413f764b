package app.threading;

import app.tasks.MainThreadCall;

/**
 * Runnable whose work depends on kind: 0 runs a call and hands its result over. (The statistics
 * SDK's own kinds, song-entry upload and log sending, which nothing here constructs, are left out.)
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchTask(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // For kind 0, target is the MainExecutor, arg1 the call and arg2 the caller's
                // exchanger.
                ThreadExchanger exchanger = (ThreadExchanger) this.arg2;
                Object v1;
                try {
                    v1 = ((MainThreadCall) this.arg1).call();
                } catch (Exception v1_1) {
                    v1_1.printStackTrace();
                    // A failing call still delivers null, so the waiting caller wakes.
                    v1 = null;
                }

                try {
                    long v2 = ((MainExecutor) this.target).timeoutMs;
                    // A negative timeoutMs delivers with no time limit. Otherwise the delivery is
                    // bounded, at 5000 ms by default. Failures here are only printed.
                    if (v2 < 0L) {
                        exchanger.deliver(v1);
                    } else {
                        exchanger.deliverTimed(v1, v2);
                    }
                } catch (Exception v1_1) {
                    v1_1.printStackTrace();
                }
                return;
            }
        }
    }
}
