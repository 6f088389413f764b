/*
 * Runnable that carries a kind tag, a target, a position and a value, and on run either forwards
 * them to a ProfileInstaller diagnostics method or notifies a set of listener entries.
 */
package androidx.profileinstaller;

import java.util.concurrent.CopyOnWriteArraySet;

import listeners.StringTypeToken2;

public final class ListenerNotifyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int position;
    public final Object value;

    public ListenerNotifyRunnable(Object obj, int i, Object obj2, int i2) {
        // The argument order differs from the field order: the kind comes last.
        this.kind = i2;
        this.target = obj;
        this.position = i;
        this.value = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstaller.ﺯﺵتﻝ(
                        (ProfileInstaller.DiagnosticsCallback) this.target,
                        this.position,
                        this.value);
                return;
            default:
                // The target is a copy-on-write set, so iteration works on a snapshot and
                // tolerates changes made while it runs.
                CopyOnWriteArraySet<StringTypeToken2.StringObjectMapType> set =
                        (CopyOnWriteArraySet) this.target;
                int i = this.position;
                StringTypeToken2.SongMapType songMapType =
                        (StringTypeToken2.SongMapType) this.value;
                for (StringTypeToken2.StringObjectMapType calculationByHeight2 : set) {
                    // Entries already done are skipped. The others get onPosition unless the
                    // position is -1, are marked notified, and then receive the value.
                    if (!calculationByHeight2.done) {
                        if (i != -1) {
                            calculationByHeight2.listener.onPosition(i);
                        }
                        calculationByHeight2.notified = true;
                        songMapType.invoke(calculationByHeight2.value);
                    }
                }
                return;
        }
    }
}
