/*
 * Another Gson type token capturing HashMap<String, Object> for JSON object parsing.
 */
package com.app.heitao2026613.music.fragment;

import java.util.HashMap;

public final class StringTypeToken2 extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
}
