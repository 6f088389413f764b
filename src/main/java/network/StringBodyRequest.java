/*
 * Posts content, typed as mediaType, in place of the form body HttpRequest builds from its
 * parameters.
 */
package network;

import java.util.HashMap;

import http.HttpRequest;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** A request that posts one string, such as a JSON text, as its body. */
public class StringBodyRequest extends HttpRequest {
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.get("text/plain;charset=utf-8");

    public String content;
    public MediaType mediaType = DEFAULT_MEDIA_TYPE;

    public StringBodyRequest() {
        method = "POST";
    }

    public StringBodyRequest(String url, HashMap<String, String> params, HashMap<String, String> headers) {
        super(url, params, headers);
        method = "POST";
    }

    @Override
    public RequestBody create() {
        // The parameters are left out. HttpRequest.build(body) sends this body as a POST, since
        // the body is non-null.
        return RequestBody.create(content, mediaType);
    }
}
