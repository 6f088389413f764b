/*
 * Empty MapTypeToken subclass carrying ArrayList<HashMap<String, Object>> as its type argument.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;
import java.util.HashMap;

import typetoken.MapTypeToken;

public final class ThemeListType
    extends MapTypeToken<ArrayList<HashMap<String, Object>>> {}
