/*
 * Keeps HashMap<String, Object> as a superclass type argument that can be read at runtime.
 */
package com.app.heitao2026613.fragment;

import java.util.HashMap;

public final class MapTypeToken extends reflection.TypeCapture<HashMap<String, Object>> {
}
