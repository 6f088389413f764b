/*
 * Declares a final subclass of MapTypeToken with type argument ArrayList<HashMap<String, Object>>.
 */
package com.app.heitao2026613.movie.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.MapTypeToken;

public final class ListOfMapTypeTokenB extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
