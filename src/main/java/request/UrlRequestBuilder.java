package request;

/** {@link http.HttpRequest} under the name some screens use. */
public class UrlRequestBuilder extends http.HttpRequest {
}
