/*
 * Empty util.reflect TypeToken subclass that carries HashMap<String, Object> as its type argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import util.reflect.TypeToken;

public final class CategoryMapType
    extends TypeToken<HashMap<String, Object>> {}
