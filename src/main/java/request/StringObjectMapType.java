package request;

/** {@link http.FormRequest} under the name some screens use. */
public class StringObjectMapType extends http.FormRequest {
}
