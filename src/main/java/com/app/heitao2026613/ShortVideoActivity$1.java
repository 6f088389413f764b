/*
 * Captures the generic type HashMap<String, String> so JSON text can be converted into a
 * string-to-string map.
 */
package com.app.heitao2026613;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class ShortVideoActivity$1 extends MapTypeToken<HashMap<String, String>> {}
