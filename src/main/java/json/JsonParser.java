package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON reader and writer: Gson under the name the code gives it. Parse errors come as
 * {@link JsonParseException}.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e);
        }
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
