package com.app.heitao2026613;

import java.util.HashMap;

/** Type token for the song details of the Kugou screen: HashMap<String, Object>. */
public final class MusicKgInfoType extends util.reflect.TypeToken<HashMap<String, Object>> {
}
