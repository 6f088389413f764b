/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's tracking mode setting. It only lets the app's stat code run. */
package data;

public final class StatSettings {
    public static final StatSettings config = new StatSettings();
    public StatMode mode;
}
