/*
 * Captures ArrayList<HashMap<String, Object>> so Gson can build JSON arrays of objects into it.
 */
package com.app.heitao2026613.music.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMapTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<HashMap<String, Object>>> {
}
