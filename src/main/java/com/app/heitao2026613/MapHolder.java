package com.app.heitao2026613;

import java.util.HashMap;

/** Type-token holder for {@code HashMap<String, Object>} in this package. */
public final class MapHolder extends typetoken.MapTypeToken<HashMap<String, Object>> {}
