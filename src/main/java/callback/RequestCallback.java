package callback;

/**
 * What a request hands its result to, on the main thread. With mode 0 the result is the response
 * body as a String; with mode 1 it is {content type, content length} of the response, for callers
 * that only probe what an address holds. A failed connection or a status other than 2xx goes to
 * onFailure.
 */
public abstract class RequestCallback {
    public final int mode;

    public RequestCallback(int mode) {
        this.mode = mode;
    }

    public abstract void onSuccess(Object result);

    public void onFailure(Exception e) {
        onError(e);
    }

    /** The name under which some callers take the failure. */
    public void onError(Exception e) {
    }
}
