/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's page tracker. It only lets the app's stat code run. */
package app.util2;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class SongListTypeToken {
    public static final SongListTypeToken instance = new SongListTypeToken();
    public final List<String> keys = new ArrayList<>();
    public boolean registered;
    public Application.ActivityLifecycleCallbacks callback;

    public void init() {
        keys.clear();
    }

    public void addKey(String key) {
        keys.add(key);
    }
}
