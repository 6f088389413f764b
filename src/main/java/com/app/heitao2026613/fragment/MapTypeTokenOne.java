package com.app.heitao2026613.fragment;

import java.util.HashMap;

import json.MapTypeToken;

/**
 * Type token for {@code HashMap<String, Object>}.
 */
public final class MapTypeTokenOne extends MapTypeToken<HashMap<String, Object>> {
}
