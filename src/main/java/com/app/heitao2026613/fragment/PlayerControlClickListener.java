package com.app.heitao2026613.fragment;

import android.view.View;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int kind;

    public PlayerControlClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 delegates to the tools fragment. Any other kind pauses the current item.
        switch (this.kind) {
            case 0:
                HomeToolsFragment.doNothing(view);
                return;
            default:
                // Types 0 and 2 pause through the player and type 3 through its inner MediaPlayer.
                // Other types do nothing.
                if (player.PlayerManager.getInstance().playback.getCurrentItem().type == 0) {
                    player.PlayerManager.getInstance().playback.getPlayer().pause();
                    return;
                } else if (player.PlayerManager.getInstance().playback.getCurrentItem().type == 2) {
                    player.PlayerManager.getInstance().playback.getPlayer().pause();
                    return;
                } else if (player.PlayerManager.getInstance().playback.getCurrentItem().type == 3) {
                    player.PlayerManager.getInstance().playback.getPlayer().mediaPlayer.pause();
                    return;
                } else {
                    return;
                }
        }
    }
}
