package http;

/** {@link FormRequest} under the name some screens use. */
public class StringObjectMapType extends FormRequest {
}
