/*
 * Holds the HashMap<String, Object> generic type for Gson's fromJson and toJson calls.
 */
package com.app.heitao2026613.music.fragment;

import java.util.HashMap;

public final class ClearCacheTask extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
