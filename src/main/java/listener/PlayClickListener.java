/*
 * Toggles playback through the shared PlaybackConnection's media controller.
 */
package listener;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import musicplayer.PlaybackConnection;

/** The music player's play/pause button: pauses a playing song, plays otherwise. */
public final class PlayClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // PlaybackConnection sets the controller only once connected and clears it on suspension
        // or disconnect.
        MediaControllerCompat controller = PlaybackConnection.getInstance().controller;
        PlaybackStateCompat state = controller.getPlaybackState();
        // A null state counts as not playing, so the click plays. Paused or buffering states also
        // play.
        if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }
}
