package com.app.heitao2026613.music.notification;

import java.util.ArrayList;
import java.util.HashMap;

import types.TypeHolder;

/**
 * Subclassing fixes ArrayList<HashMap<String, Object>> as the generic superclass argument, which
 * reflection can read.
 */
public final class ListMapTypeToken extends TypeHolder<ArrayList<HashMap<String, Object>>>
{
}
