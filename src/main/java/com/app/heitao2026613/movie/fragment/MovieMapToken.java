/*
 * Type token giving the HashMap<String, Object> type for parsing a MovieFragment load-more
 * response.
 */
package com.app.heitao2026613.movie.fragment;

import java.util.HashMap;

import token.MapTypeToken;

public final class MovieMapToken extends MapTypeToken<HashMap<String, Object>> {
}
