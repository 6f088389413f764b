package app.threading;

import android.content.Context;

import java.util.ArrayList;

import kotlinx.coroutines.scheduling.ufeddu62cufeedu642_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.tasks.MainThreadCall;

import app.util2.KeyIndex;
import app.util2.LogSender;
import app.util2.LogWriter;
import app.util2.SongEntry;
import app.util2.SongUploader;

/**
 * Runnable whose work depends on kind: 0 runs a call and hands its result over,
 * 1 uploads song entries, any other value stores and sends log data.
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
            case 1: {
                // For kind 1, target is the uploader, arg1 a Context and arg2 a list of SongEntry.
                // A null context or an empty list skips everything, including save.
                SongUploader uploader = (SongUploader) this.target;
                Context context = (Context) this.arg1;
                ArrayList entries = (ArrayList) this.arg2;
                if (context != null && entries.size() != 0) {
                    JSONArray array = new JSONArray();
                    int size = entries.size();
                    int index = 0;
                    while (index < size) {
                        SongEntry entry = (SongEntry) entries.get(index);
                        index++;
                        String name = KeyIndex.shared.convert(2, entry.name);
                        JSONObject object = new JSONObject();
                        try {
                            object.put("name", name);
                            object.put("s", entry.start);
                            object.put("e", entry.end);
                            object.put("user", entry.user ? 1 : 0);
                        } catch (Exception e) {
                            // An entry whose JSON cannot be built is dropped and the rest are
                            // kept.
                            object = null;
                        }
                        if (object != null) {
                            array.put(object);
                        }
                    }
                    if (uploader.pending != null && array.length() != 0) {
                        // The flush check sees the new batch before it is appended. Pending is
                        // read again afterwards because a flush may leave it null.
                        if (uploader.shouldFlush(array.toString())) {
                            uploader.flush(context);
                        }
                        JSONArray pending = uploader.pending;
                        if (pending != null) {
                            try {
                                // A failure mid-copy stops at that entry, and entries already
                                // appended stay.
                                for (int i = 0; i < array.length(); i++) {
                                    pending.put(array.getJSONObject(i));
                                }
                            } catch (Exception e) {
                                // entries that cannot be copied are left out
                            }
                        }
                    }
                    // Saves even when nothing was appended.
                    uploader.save(context);
                }
                return;
            }
            default: {
                // Otherwise target is the LogSender, arg1 a Context and arg2 the data string. Any
                // Throwable is caught, so failures never escape run.
                LogSender sender = (LogSender) this.target;
                Context context = (Context) this.arg1;
                if (context != null) {
                    try {
                        String data = (String) this.arg2;
                        // The file name carries the current time in milliseconds, so each write
                        // gets its own name.
                        LogWriter.write(context, "__send_log_data_" + System.currentTimeMillis(), data);
                        LogSender.send(sender, context.getApplicationContext());
                    } catch (Throwable e) {
                        ufeddu62cufeedu642_2.ﺵﺱﻭع(e);
                    }
                }
                return;
            }
        }
    }
}
