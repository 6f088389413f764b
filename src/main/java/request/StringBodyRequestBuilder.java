package request;

/** {@link network.StringBodyRequest} under the name some screens use. */
public class StringBodyRequestBuilder extends network.StringBodyRequest {
}
