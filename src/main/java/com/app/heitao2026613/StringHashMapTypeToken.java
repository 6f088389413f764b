/*
 * Subclass fixing util.reflect.TypeToken's type argument to HashMap<String, String>.
 */
package com.app.heitao2026613;

import util.reflect.TypeToken;

import java.util.HashMap;

public final class StringHashMapTypeToken
extends TypeToken<HashMap<String, String>> {
}
