/*
 * Empty MapTypeToken subclass that fixes HashMap<String, Object> as its type argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import typetoken.MapTypeToken;

public final class ThemeMapType
    extends MapTypeToken<HashMap<String, Object>> {}
