/*
 * Subclass fixing MapTypeToken's type argument to ArrayList<HashMap<String, Object>>.
 */
package com.app.heitao2026613;

import maptoken.MapTypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public final class HashMapListTypeToken
extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
