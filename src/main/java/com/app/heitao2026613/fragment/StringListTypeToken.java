package com.app.heitao2026613.fragment;

import java.util.ArrayList;

import json.MapTypeToken;

/**
 * Type token for {@code ArrayList<String>}.
 */
public final class StringListTypeToken extends MapTypeToken<ArrayList<String>> {
}
