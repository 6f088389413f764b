package com.app.heitao2026613.adapter;

import java.util.ArrayList;

import reflect.TypeToken;

public final class MusicTwoAdapter$1 extends TypeToken<ArrayList<String>> {
}
