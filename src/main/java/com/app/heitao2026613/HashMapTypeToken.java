/*
 * Subclass fixing MapTypeToken's type argument to a single HashMap<String, Object>.
 */
package com.app.heitao2026613;

import maptoken.MapTypeToken;

import java.util.HashMap;

public final class HashMapTypeToken
extends MapTypeToken<HashMap<String, Object>> {
}
