/*
 * Serves as a thread's uncaught-exception handler. On a crash it starts DebugActivity in a fresh
 * task, passing the stack trace text as an extra, and then ends its own process.
 */
package crash;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.app.heitao2026613.tools.DebugActivity;

/** Hands an uncaught crash to DebugActivity, which shows its stack trace, and ends the process. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public CrashHandler(Context context) {
        // Keeps the application context, so no activity is held for the handler's life. It falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Intent intent = new Intent(context, DebugActivity.class);
        intent.putExtra(DebugActivity.stringDecrypt("", 56), Log.getStackTraceString(e));
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK drops
        // whatever the task held before.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }
}
