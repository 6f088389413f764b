package json;

/** {@link JsonParser} under the name some screens use. */
public class JsonMapper extends JsonParser {
}
