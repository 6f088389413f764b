package http;

import com.app.heitao2026613.R;
import com.app.heitao2026613.application.Application;

import java.util.HashMap;
import java.util.Map;

import network.RequestCall;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app's one HTTP request: an address, headers and parameters, sent with OkHttp through
 * {@link RequestCall}. A GET carries the parameters in its query, a POST as a form. An address
 * that is blank or relative is taken against the setting {@code R.string.server_url}.
 * The address is only ever read from {@link #url}.
 */
public class HttpRequest {
    public String url;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, String> params = new HashMap<>();
    public String method = "GET";

    public HttpRequest() {
    }

    public HttpRequest(String url, HashMap<String, String> params, HashMap<String, String> headers) {
        this.url = url;
        if (params != null) {
            this.params = params;
        }
        if (headers != null) {
            this.headers = headers;
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHeader(String name, String value) {
        addHeader(name, value);
    }

    public void header(String name, String value) {
        addHeader(name, value);
    }

    public void addHeaderMap(String name, String value) {
        addHeader(name, value);
    }

    public void addField(String name, String value) {
        addHeader(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    /** The call that sends this request; the other names below give the same call. */
    public RequestCall build() {
        return new RequestCall(this);
    }

    public RequestCall execute() {
        return build();
    }

    public RequestCall newCall() {
        return build();
    }

    public RequestCall send() {
        return build();
    }

    public RequestCall call() {
        return build();
    }

    public RequestCall getRequest() {
        return build();
    }

    public RequestCall getCall() {
        return build();
    }

    public RequestCall get() {
        method = "GET";
        return build();
    }

    public RequestCall GET() {
        return get();
    }

    public RequestCall post() {
        method = "POST";
        return build();
    }

    /** The body of a POST: the parameters as a form. */
    public RequestBody create() {
        if (!"POST".equals(method)) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                form.add(p.getKey(), String.valueOf(p.getValue()));
            }
        }
        return form.build();
    }

    public RequestBody prepare(RequestBody body, callback.RequestCallback callback) {
        return body;
    }

    public Request build(RequestBody body) {
        HttpUrl address = resolve(url);
        Request.Builder request = new Request.Builder();
        if (body == null) {
            HttpUrl.Builder query = address.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    query.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
                }
            }
            request.url(query.build()).get();
        } else {
            request.url(address).post(body);
        }
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // A header whose name is a hidden (blank) string cannot be sent and is left out.
                if (h.getKey() != null && !h.getKey().isEmpty() && h.getValue() != null) {
                    request.header(h.getKey(), h.getValue());
                }
            }
        }
        return request.build();
    }

    /** The full address of {@code address}: itself when absolute, else taken against the setting. */
    public static HttpUrl resolve(String address) {
        HttpUrl base = HttpUrl.get(Application.instance.getString(R.string.server_url));
        if (address == null || address.trim().isEmpty()) {
            return base;
        }
        HttpUrl full = base.resolve(address.trim());
        if (full == null) {
            throw new IllegalArgumentException("Not an address: " + address);
        }
        return full;
    }
}
