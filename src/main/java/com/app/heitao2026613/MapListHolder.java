package com.app.heitao2026613;

import java.util.ArrayList;
import java.util.HashMap;

// Type-token wrapper holder used as an empty subclass inside this package.
public final class MapListHolder
        extends typetoken.MapTypeToken<ArrayList<HashMap<String, Object>>> {}
