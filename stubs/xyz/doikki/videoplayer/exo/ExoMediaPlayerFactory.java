// Stand-in for DKPlayer's exo module (xyz.doikki.android.dkplayer:player-exo), which needs
// ExoPlayer, a library not served here. It hands on to DKPlayer's own served
// AndroidMediaPlayerFactory, so the VideoView plays through android.media.MediaPlayer.
package xyz.doikki.videoplayer.exo;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;

public class ExoMediaPlayerFactory extends AndroidMediaPlayerFactory {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }
}
