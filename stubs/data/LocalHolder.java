/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's local lock of the mode. It only lets the app's stat code run. */
package data;

public final class LocalHolder {
    public static final LocalHolder instance = new LocalHolder();
    public boolean modeLocked;
}
