/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's service switch; off. It only lets the app's stat code run. */
package app.util2;

public final class ServiceChecker {
    private static final ServiceChecker INSTANCE = new ServiceChecker();

    public static ServiceChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
