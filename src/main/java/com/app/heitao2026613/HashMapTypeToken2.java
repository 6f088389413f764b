/*
 * A type-token subclass that fixes HashMap<String, Object> as the type argument of MapTypeToken.
 */
package com.app.heitao2026613;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class HashMapTypeToken2 extends MapTypeToken<HashMap<String, Object>> {
}
