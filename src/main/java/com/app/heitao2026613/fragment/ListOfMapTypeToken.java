/*
 * Holds ArrayList<HashMap<String, Object>> as a superclass type argument that reflection can read
 * at runtime.
 */
package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListOfMapTypeToken extends reflection.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
