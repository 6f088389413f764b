/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's session state. It only lets the app's stat code run. */
package app.util2;

public final class SessionState {
}
