/*
 * Fixes ArrayList<HashMap<String, Object>> in its superclass so the type can be read reflectively.
 */
package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListOfMapTypeTokenTwo extends reflection.TypeCapture<ArrayList<HashMap<String, Object>>> {
}
