/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's one-time registry. It only lets the app's stat code run. */
package app.util2;

public final class StringObjectMapType {
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_CHANNEL = "channel";
    public static final String KEY_VERSION = "version";
    public static boolean isRegistered;

    public static void register() {
    }
}
