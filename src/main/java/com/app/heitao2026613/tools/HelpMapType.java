/*
 * Empty MapTypeToken subclass that records HashMap<String, Object> as its type argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import typetoken.MapTypeToken;

public final class HelpMapType
    extends MapTypeToken<HashMap<String, Object>> {}
