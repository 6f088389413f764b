/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's one-pass flag. It only lets the app's stat code run. */
package data;

public final class StatFlags {
    public static boolean modeApplied;
}
