/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's tracking modes. It only lets the app's stat code run. */
package data;

public enum StatMode {
    TRACK_ALL
}
