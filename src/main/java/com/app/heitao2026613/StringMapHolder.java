/*
 * Empty subclass that captures HashMap<String, String> as a reflection type token.
 */
package com.app.heitao2026613;

import java.util.HashMap;

public final class StringMapHolder extends util.reflect.TypeToken<HashMap<String, String>> {}
