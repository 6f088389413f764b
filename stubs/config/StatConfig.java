/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's stat configuration. It only lets the app's stat code run. */
package config;

public final class StatConfig {
}
