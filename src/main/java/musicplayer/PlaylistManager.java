package musicplayer;

import android.support.v4.media.MediaBrowserCompat;

import java.util.ArrayList;
import java.util.List;

/** The music player's queue: the items to play and the position of the current one. */
public final class PlaylistManager {
    private static final PlaylistManager INSTANCE = new PlaylistManager();

    public List<MediaBrowserCompat.MediaItem> queue = new ArrayList<>();
    public int currentIndex;

    private PlaylistManager() {
    }

    public static PlaylistManager getInstance() {
        return INSTANCE;
    }
}
