/*
 * Empty util.reflect TypeToken subclass carrying HashMap<String, Object> as its generic argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import util.reflect.TypeToken;

public final class HelpMapListType
    extends TypeToken<HashMap<String, Object>> {}
