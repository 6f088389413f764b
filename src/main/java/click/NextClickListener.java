package click;

import android.view.View;

import musicplayer.PlaybackConnection;

/** The music player's next button: plays the song after the current one. */
public final class NextClickListener implements View.OnClickListener {
    public final int kind;

    public NextClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlaybackConnection.getInstance().controller.getTransportControls().skipToNext();
    }
}
