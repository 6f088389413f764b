/*
 * An empty subclass that fixes HashMap<String, Object> as the type argument of its generic token
 * base.
 */
package com.app.heitao2026613.tools;

import java.util.HashMap;

public final class CommentMapTypeToken extends reflect.MapTypeToken<HashMap<String, Object>> {
}
