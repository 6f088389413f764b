package com.app.heitao2026613.movie.fragment;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class MovieSearchMapToken extends MapTypeToken<HashMap<String, Object>> {
}
