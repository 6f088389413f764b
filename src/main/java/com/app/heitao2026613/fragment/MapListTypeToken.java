/*
 * Captures ArrayList<HashMap<String, Object>> through a concrete subclass, so the full generic
 * type survives erasure.
 */
package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListTypeToken extends typetoken.MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
