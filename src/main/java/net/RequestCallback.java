package net;

/** {@link callback.RequestCallback} under the name some callers extend. */
public abstract class RequestCallback extends callback.RequestCallback {
    public RequestCallback(int mode) {
        super(mode);
    }
}
