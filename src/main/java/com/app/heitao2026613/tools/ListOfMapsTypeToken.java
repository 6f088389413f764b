/*
 * Subclass fixes ArrayList<HashMap<String, Object>> as TypeHolder's argument, kept past erasure.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeHolder;

public final class ListOfMapsTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {}
