package com.app.heitao2026613.music.notification;

import java.util.HashMap;

import types.TypeHolder;

/**
 * Subclassing fixes HashMap<String, Object> as the generic superclass argument, which reflection
 * can read.
 */
public final class HashMapTypeToken extends TypeHolder<HashMap<String, Object>>
{
}
