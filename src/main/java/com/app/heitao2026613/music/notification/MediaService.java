/*
 * Plays the queue in PlaylistManager. onCreate makes one static MediaPlayer and a
 * MediaSessionCompat, wires a single MediaService$1 as the session callback and as the player's
 * prepared, completion and error listener, and publishes the session token to browser clients.
 * MediaService$1 writes the package-private fields session, metadata, current and prepared, and
 * calls setState. setState publishes a PlaybackStateCompat with the player's position and then
 * rebuilds the notification, which is foreground only while playing. onDestroy releases the
 * session and the player and clears the static reference.
 */
package com.app.heitao2026613.music.notification;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.app.heitao2026613.application.Application;
import com.app.heitao2026613.music.activity.MusicActivity$2;

import java.util.ArrayList;
import java.util.List;

import musicplayer.PlaylistManager;

/**
 * The music player's service: plays the queue of {@link PlaylistManager} with a MediaPlayer behind a
 * media session, and shows the playing song in a media notification.
 */
public class MediaService extends MediaBrowserServiceCompat {
    // The metadata keys under which the player screen reads the song (MusicActivity$2).
    static final String KEY_TITLE = MusicActivity$2.decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505d4b4b4e5f");
    static final String KEY_SUBTITLE = MusicActivity$2.decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e505a5041404b4b4e5f");
    static final String KEY_ART = MusicActivity$2.decryptString("48595c404b505b1c155e575b5e19155e474353534343193c5b4c554a5b4e50405c5a57");
    /**
     * KEY_DURATION enters the metadata only in onPrepared, and KEY_ART only through updateCover.
     */
    static final String KEY_DURATION = MusicActivity$2.decryptString("48595c404b505b1c155e575b5e19155e474353534343193c475145434b5057");
    /**
     * startForeground and notify share this id, so both update one notification.
     */
    private static final int NOTIFICATION_ID = 1;

    /**
     * Static so that MediaService$1 reaches it through getMediaPlayer; it is null before onCreate
     * and after onDestroy.
     */
    private static MediaPlayer mediaPlayer;

    MediaSessionCompat session;
    MediaMetadataCompat metadata;
    MediaBrowserCompat.MediaItem current;
    /**
     * True from onPrepared until the next load, stop or error; it guards each player call that
     * needs a loaded song.
     */
    boolean prepared;

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Puts the loaded cover into the song's metadata and notification. */
    public static void updateCover(MediaService service, Bitmap bitmap) {
        // With no song loaded yet there is no metadata, and the cover is dropped.
        if (service.metadata == null) {
            return;
        }
        service.metadata = new MediaMetadataCompat.Builder(service.metadata).putBitmap(KEY_ART, bitmap).build();
        // Before preparation the cover is only stored; onPrepared copies this metadata, so the
        // cover is published then, together with the duration.
        if (service.prepared) {
            service.session.setMetadata(service.metadata);
            service.showNotification();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = new MediaPlayer();
        MediaService$1 callback = new MediaService$1(this);
        mediaPlayer.setOnPreparedListener(callback);
        mediaPlayer.setOnCompletionListener(callback);
        mediaPlayer.setOnErrorListener(callback);
        session = new MediaSessionCompat(this, getClass().getSimpleName());
        session.setCallback(callback);
        session.setActive(true);
        setSessionToken(session.getSessionToken());
        // No metadata exists yet, so this publishes STATE_NONE without building a notification.
        setState(PlaybackStateCompat.STATE_NONE);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets a root named by the package, whatever package or uid asks.
        return new BrowserRoot(getPackageName(), null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        // A copy of the queue at this moment, whatever parentId is asked for.
        result.sendResult(new ArrayList<>(PlaylistManager.getInstance().queue));
    }

    @Override
    public void onDestroy() {
        session.release();
        mediaPlayer.release();
        mediaPlayer = null;
        // true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    /** Publishes the playback state with the player's position, and updates the notification. */
    void setState(int state) {
        // Without a prepared song the position is published as 0.
        long position = prepared ? mediaPlayer.getCurrentPosition() : 0;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP)
                .setState(state, position, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .build());
        showNotification();
    }

    void showNotification() {
        if (metadata == null) {
            return;
        }
        // Reads back the state that setState has just published, through the session's own
        // controller.
        boolean playing = session.getController().getPlaybackState() != null
                && session.getController().getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
        ComponentName receiver = new ComponentName(this, MusicIntentReceiver.class);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, Application.decodeString("076e706c7c6a67776d6b79797c74636b707767607b"))
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(metadata.getString(KEY_TITLE))
                .setContentText(metadata.getString(KEY_SUBTITLE))
                .setLargeIcon(metadata.getBitmap(KEY_ART))
                .setContentIntent(session.getController().getSessionActivity())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .addAction(android.R.drawable.ic_media_previous, "",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, "",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver, playing ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY))
                .addAction(android.R.drawable.ic_media_next, "",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(this, receiver, PlaybackStateCompat.ACTION_SKIP_TO_NEXT))
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(session.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2));
        if (playing) {
            startForeground(NOTIFICATION_ID, builder.build());
        } else {
            // When not playing, the service leaves foreground but keeps the notification, which is
            // posted again under the same id.
            stopForeground(false);
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
        }
    }
}
