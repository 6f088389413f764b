/*
 * Empty MapTypeToken subclass whose superclass records HashMap<String, Object> as its argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import typetoken.MapTypeToken;

public final class ClipMapType extends MapTypeToken<HashMap<String, Object>> {}
