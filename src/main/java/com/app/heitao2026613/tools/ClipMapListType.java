/*
 * Empty util.reflect TypeToken subclass that fixes ArrayList<HashMap<String, Object>> as its type
 * argument.
 */
package com.app.heitao2026613.tools;

import java.util.ArrayList;
import java.util.HashMap;

import util.reflect.TypeToken;

public final class ClipMapListType
    extends TypeToken<ArrayList<HashMap<String, Object>>> {}
