package com.app.heitao2026613.fragment;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int kind;

    public PlayerControlClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 delegates to the tools fragment. Any other kind plays or pauses the current item.
        switch (this.kind) {
            case 0:
                HomeToolsFragment.doNothing(view);
                return;
            default:
                // The fab toggles the music service's playback: a none (0), stopped (1) or paused (2) item
                // starts, a playing (3) one pauses. Other states do nothing.
                MediaControllerCompat controller = musicplayer.PlaybackConnection.getInstance().controller;
                if (controller.getPlaybackState().getState() == 0 || controller.getPlaybackState().getState() == 1) {
                    controller.getTransportControls().play();
                    return;
                } else if (controller.getPlaybackState().getState() == 2) {
                    controller.getTransportControls().play();
                    return;
                } else if (controller.getPlaybackState().getState() == 3) {
                    controller.getTransportControls().pause();
                    return;
                } else {
                    return;
                }
        }
    }
}
