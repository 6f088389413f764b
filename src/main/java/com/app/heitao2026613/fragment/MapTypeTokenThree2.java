package com.app.heitao2026613.fragment;

import java.util.HashMap;

import json.MapTypeToken;

/**
 * Type token for {@code HashMap<String, Object>}.
 */
public final class MapTypeTokenThree2 extends MapTypeToken<HashMap<String, Object>> {
}
