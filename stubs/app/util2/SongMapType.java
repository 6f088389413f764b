/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's activity lifecycle tracker; it records nothing. It only lets the app's stat code run. */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SongMapType implements Application.ActivityLifecycleCallbacks {
    public final SongListTypeToken tracker;

    public SongMapType(SongListTypeToken tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
