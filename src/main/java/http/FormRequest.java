package http;

/** A request that posts its parameters as a form. */
public class FormRequest extends HttpRequest {
    public FormRequest() {
        method = "POST";
    }
}
