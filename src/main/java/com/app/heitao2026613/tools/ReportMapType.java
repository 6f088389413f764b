/*
 * Empty MapTypeToken subclass carrying HashMap<String, Object> as its generic type argument.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import typetoken.MapTypeToken;

public final class ReportMapType
    extends MapTypeToken<HashMap<String, Object>> {}
