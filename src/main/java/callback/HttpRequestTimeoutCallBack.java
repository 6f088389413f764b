package callback;

/** {@link RequestCallback} under the name some callers extend. */
public abstract class HttpRequestTimeoutCallBack extends RequestCallback {
    public HttpRequestTimeoutCallBack(int mode) {
        super(mode);
    }
}
