/*
 * Type token that lets JsonParser produce a HashMap<String, Object> from JSON.
 */
package com.app.heitao2026613.movie.adapter;

import java.util.HashMap;

import token.MapTypeToken;

public final class MovieMapTypeToken extends MapTypeToken<HashMap<String, Object>> {
}
