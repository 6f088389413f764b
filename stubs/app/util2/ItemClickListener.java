/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's send strategies. It only lets the app's stat code run. */
package app.util2;

public enum ItemClickListener {
    APP_START, ONCE_A_DAY, SET_TIME_INTERVAL
}
