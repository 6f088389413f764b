/*
 * Fixes HashMap<String, Object> as its type argument so the type stays readable at runtime.
 */
package com.app.heitao2026613.fragment;

import java.util.HashMap;

public final class MapTypeTokenThree extends reflection.TypeCapture<HashMap<String, Object>> {
}
