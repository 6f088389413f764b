package json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Takes apart the values of a parsed JSON map. Gson gives nested objects and arrays as its own
 * map and list types; these copy them into the HashMap and ArrayList types the screens hold. A
 * value of another shape (absent, or a plain value where a hidden key picks the wrong entry) gives
 * an empty map or list.
 */
public final class JsonUtils {
    private static final JsonParser PARSER = new JsonParser();

    public static HashMap<String, Object> toMap(Object value) {
        if (!(value instanceof Map)) {
            return new HashMap<>();
        }
        return PARSER.fromJson(PARSER.toJson(value), new MapType().type);
    }

    public static ArrayList<HashMap<String, Object>> toList(Object value) {
        if (!(value instanceof List)) {
            return new ArrayList<>();
        }
        return PARSER.fromJson(PARSER.toJson(value), new ListType().type);
    }

    private static final class MapType extends util.reflect.TypeToken<HashMap<String, Object>> {
    }

    private static final class ListType extends util.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
    }
}
