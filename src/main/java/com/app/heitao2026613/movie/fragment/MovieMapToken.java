package com.app.heitao2026613.movie.fragment;

import java.util.HashMap;

import reflect.MapTypeToken;

public final class MovieMapToken extends MapTypeToken<HashMap<String, Object>> {
}
