/*
 * Subclassing fixes HashMap<String, Object> as a type argument that survives erasure at runtime.
 */
package com.app.heitao2026613.fragment;

import java.util.HashMap;

public final class HashMapTypeToken3 extends typetoken.MapTypeToken<HashMap<String, Object>> {
}
