/*
 * Handles MediaPlayer playback completion with an empty body, so finishing playback does nothing.
 */
package com.app.heitao2026613.tools;

import android.media.MediaPlayer;

public final class AudioCompletionListener
    implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer player) {}
}
