package com.app.heitao2026613.fragment;

import java.util.ArrayList;
import java.util.HashMap;

import json.MapTypeToken;

// 列表类型标记。
public final class ListMapTypeTokenE2 extends MapTypeToken<ArrayList<HashMap<String, Object>>> {
  }
