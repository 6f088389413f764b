/* Stand-in for Baidu Mobile Stat (analytics, not served): the SDK's tracking store. It only lets the app's stat code run. */
package data;

public final class TrackyStore {
    private static final TrackyStore INSTANCE = new TrackyStore();
    public static boolean useHttp;

    public static TrackyStore get() {
        return INSTANCE;
    }
}
