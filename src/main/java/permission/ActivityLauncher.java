package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts an activity from a context that may not be an activity. */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void launch(ActivityResultHandler handler, Intent intent) {
        try {
            handler.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The context an intent is started from. */
    public static final class ActivityResultHandler {
        private final Context context;

        public ActivityResultHandler(Context context) {
            this.context = context;
        }

        void startActivity(Intent intent) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
