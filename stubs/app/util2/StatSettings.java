/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's stat id setting. It only lets the app's stat code run. */
package app.util2;

public final class StatSettings {
    public String baiduStatId;
}
