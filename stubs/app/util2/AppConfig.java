/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's settings holder. It only lets the app's stat code run. */
package app.util2;

public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public final StatSettings settings = new StatSettings();
    public volatile boolean initialized;

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
