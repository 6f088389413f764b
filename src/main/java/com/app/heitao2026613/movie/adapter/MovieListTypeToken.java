package com.app.heitao2026613.movie.adapter;

import java.util.ArrayList;
import java.util.HashMap;

import token.MapTypeToken;

/**
 * 类型令牌 - 用于解决类型擦除问题
 */
public final class MovieListTypeToken extends MapTypeToken<ArrayList<HashMap<String, Object>>> {}
