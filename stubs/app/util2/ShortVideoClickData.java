/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's on/off switch. It only lets the app's stat code run. */
package app.util2;

public final class ShortVideoClickData {
    public static boolean enabled;
}
