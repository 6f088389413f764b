/*
 * Declares a final subclass of MapTypeToken whose type argument is HashMap<String, Object>.
 */
package com.app.heitao2026613.movie.fragment;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class MapTypeTokenB extends MapTypeToken<HashMap<String, Object>> {
}
