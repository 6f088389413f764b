/*
 * An empty subclass that fixes ArrayList<HashMap<String, Object>> as the type argument of its
 * generic token base.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken extends reflect.MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
