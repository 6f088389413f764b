/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's crash-log switch. It only lets the app's stat code run. */
package app.util2;

import android.content.Context;

public final class MapTypeToken {
    public static final MapTypeToken instance = new MapTypeToken();
    public Context context;
    public boolean started;
}
