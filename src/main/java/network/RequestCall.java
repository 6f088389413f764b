package network;

import app.progress.TimeoutInterceptor;
import callback.RequestCallback;
import http.HttpManager;
import http.HttpRequest;

/**
 * One sending of a request: hands it to {@link TimeoutInterceptor}, which enqueues it on the
 * shared client. The result reaches the callback on the main thread; so does an address that
 * cannot be sent.
 */
public class RequestCall {
    public HttpRequest request;

    public RequestCall() {
    }

    public RequestCall(HttpRequest request) {
        this.request = request;
    }

    public void enqueue(RequestCallback callback) {
        TimeoutInterceptor interceptor = new TimeoutInterceptor();
        interceptor.chain = request;
        try {
            interceptor.intercept(callback);
        } catch (IllegalArgumentException e) {
            HttpManager.getInstance(null).deliver(() -> callback.onFailure(e));
        }
    }

    public void execute(RequestCallback callback) {
        enqueue(callback);
    }

    public void send(RequestCallback callback) {
        enqueue(callback);
    }

    public void setCallback(RequestCallback callback) {
        enqueue(callback);
    }

    public void addRequestTimeoutCallBack(RequestCallback callback) {
        enqueue(callback);
    }
}
