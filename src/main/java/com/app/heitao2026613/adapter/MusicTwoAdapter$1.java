/*
 * Captures the generic type ArrayList<String> so that JsonParser can rebuild a typed list.
 */
package com.app.heitao2026613.adapter;

import java.util.ArrayList;

import util.reflect.TypeToken;

public final class MusicTwoAdapter$1 extends TypeToken<ArrayList<String>> {
}
