/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's app id. It only lets the app's stat code run. */
package app.util2;

public final class StatConfigHolder {
    public static final StatConfigHolder instance = new StatConfigHolder();
    public String appId;
}
