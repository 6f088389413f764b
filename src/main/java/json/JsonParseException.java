package json;

/** A parse error of the app's JSON reader, {@link JsonParser}. */
public class JsonParseException extends com.google.gson.JsonParseException {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
