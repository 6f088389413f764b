/*
 * Starts playback of the dictionary screen's media player once it reports being prepared, reaching
 * the screen through the query callback's owner.
 */
package com.app.heitao2026613.tools;

import android.media.MediaPlayer;

public final class VideoPreparedListener
    implements MediaPlayer.OnPreparedListener {
  public final DictionaryQueryCallback owner;
  public VideoPreparedListener(final DictionaryQueryCallback owner) { this.owner = owner; }
  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    // Called only after preparation completes, so start() never reaches a player that is still
    // preparing.
    DictionaryActivity.getMediaPlayer(owner.owner.activity).start();
  }
}
