package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's JSON reader and writer: Gson under the name the code gives it. Parse errors are Gson's
 * own {@link com.google.gson.JsonParseException}.
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public String toJson(Object value) {
        return GSON.toJson(value);
    }
}
