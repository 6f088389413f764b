/*
 * Acts as the OkHttp callback for one request and runs on OkHttp's thread. Each outcome goes
 * through HttpManager.deliver to the callback.RequestCallback, and a non-2xx status is reported
 * the same way as a network IOException.
 */
package http;

import java.io.IOException;

import callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Reads a response off the main thread and hands the result to the request's callback on it. */
public final class ResponseCallback implements Callback {
    private final HttpManager manager;
    private final RequestCallback callback;

    public ResponseCallback(HttpManager manager, RequestCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        manager.deliver(() -> callback.onFailure(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The try-with-resources closes the body on every path, including the throw for a failed
        // status.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + call.request().url());
            }
            Object result;
            // In mode 1 the body is never read: the result is a two-string array of the
            // Content-Type header ("null" when absent) and the length (-1 when unknown). In any
            // other mode the result is the whole body as text.
            if (callback.mode == 1) {
                result = new String[]{String.valueOf(response.header("Content-Type")), String.valueOf(body.contentLength())};
            } else {
                result = body.string();
            }
            manager.deliver(() -> callback.onSuccess(result));
        } catch (IOException e) {
            manager.deliver(() -> callback.onFailure(e));
        }
    }
}
