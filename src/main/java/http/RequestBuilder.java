package http;

/** {@link HttpRequest} under the name some screens use. */
public class RequestBuilder extends HttpRequest {
}
