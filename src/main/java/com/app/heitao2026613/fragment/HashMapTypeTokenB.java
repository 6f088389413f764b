package com.app.heitao2026613.fragment;

import java.util.HashMap;

import json.MapTypeToken;

/**
 * 类型标记：HashMap<String, Object>
 */
public final class HashMapTypeTokenB extends MapTypeToken<HashMap<String, Object>> {
}
