package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import json.MapTypeToken;

/**
 * Type token for {@code ArrayList<HashMap<String, Object>>}.
 */
public final class ListMapTypeTokenOne
        extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
}
