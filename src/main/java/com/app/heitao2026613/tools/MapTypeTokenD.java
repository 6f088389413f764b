/*
 * HashMap<String, Object> token under its own class name, matching MapTypeToken.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

import reflect.TypeHolder;

public final class MapTypeTokenD extends TypeHolder<HashMap<String, Object>> {}
