/*
 * Declares no members; it only supplies HashMap<String, Object> as MapTypeToken's type argument.
 */
package app.util;

import java.util.HashMap;

import types.MapTypeToken;

public final class StringObjectMap extends MapTypeToken<HashMap<String, Object>> {
}
