/*
 * Type token that captures the generic type of a list of string-keyed maps.
 */
package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import reflect.TypeHolder;

public final class ClassListTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>> {

}
