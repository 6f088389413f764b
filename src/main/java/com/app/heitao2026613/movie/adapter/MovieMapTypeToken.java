package com.app.heitao2026613.movie.adapter;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class MovieMapTypeToken extends MapTypeToken<HashMap<String, Object>> {
}
