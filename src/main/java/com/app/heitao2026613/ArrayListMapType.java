package com.app.heitao2026613;

import java.util.ArrayList;
import java.util.HashMap;

import typetoken.MapTypeToken;

/**
 * Type token for a list of string-keyed maps.
 */
public final class ArrayListMapType extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
