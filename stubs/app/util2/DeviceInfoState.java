/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's device limit flag. It only lets the app's stat code run. */
package app.util2;

public final class DeviceInfoState {
    public static final DeviceInfoState instance = new DeviceInfoState();
    public boolean isLimited;
}
