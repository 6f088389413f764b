package listener;

import android.view.View;

import musicplayer.PlaybackConnection;

/** The music player's previous button: plays the song before the current one. */
public final class ClearCacheTask implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        PlaybackConnection.getInstance().controller.getTransportControls().skipToPrevious();
    }
}
