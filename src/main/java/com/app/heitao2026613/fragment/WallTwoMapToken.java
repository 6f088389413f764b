/*
 * Type token for parsing a response body into a HashMap of objects keyed by strings.
 */
package com.app.heitao2026613.fragment;

import java.util.HashMap;

import jsontype.MapTypeToken;

public final class WallTwoMapToken extends MapTypeToken<HashMap<String, Object>> { }
