/*
 * Handles MediaPlayer playback completion with an empty body, so nothing happens afterwards.
 */
package com.app.heitao2026613.tools;

import android.media.MediaPlayer;

public final class VideoCompletionListener
    implements MediaPlayer.OnCompletionListener {
  @Override
  public final void onCompletion(MediaPlayer player) {}
}
