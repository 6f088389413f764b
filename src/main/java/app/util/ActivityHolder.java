/*
 * Abstract base that keeps its constructor's Activity in a final field.
 */
package app.util;

import android.app.Activity;

public abstract class ActivityHolder {
        public final Activity activity;
        public ActivityHolder(Activity activity) {
            this.activity = activity;
        }
}
