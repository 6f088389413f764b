/*
 * Serves as both the media session callback and the MediaPlayer's listener. It shares current,
 * prepared and metadata with MediaService and reads the queue and index of PlaylistManager. onPlay
 * resumes the prepared song or calls load, which resets the player, publishes buffering, fetches
 * the cover through Glide and requests the stream address. onPrepared then starts playback unless
 * a pause came first, and adds the duration. Completion moves on to the next song, and errors
 * leave the player unprepared.
 */
package com.app.heitao2026613.music.notification;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.bumptech.glide.Glide;

import java.util.List;

import http.HttpRequest;
import musicplayer.PlaylistManager;

/**
 * The session callback of {@link MediaService}: plays, pauses, skips and seeks the queue of
 * {@link PlaylistManager}, and follows the MediaPlayer's preparation and end of song.
 */
public final class MediaService$1 extends MediaSessionCompat.Callback
        implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    public final MediaService service;
    /**
     * Set by onPause and cleared by load, so a pause while a song buffers keeps it paused once it
     * is prepared.
     */
    private boolean pausePending;

    public MediaService$1(MediaService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        List<MediaBrowserCompat.MediaItem> queue = PlaylistManager.getInstance().queue;
        int index = PlaylistManager.getInstance().currentIndex;
        // An empty queue, or an index outside it, makes play do nothing.
        if (index < 0 || index >= queue.size()) {
            return;
        }
        // Starting the service keeps it alive apart from bound clients until onStop calls
        // stopSelf.
        service.startService(new Intent(service, MediaService.class));
        MediaBrowserCompat.MediaItem item = queue.get(index);
        // The item is compared by reference: only the very object last loaded, once prepared,
        // resumes from where it stopped.
        if (item == service.current && service.prepared) {
            MediaService.getMediaPlayer().start();
            service.setState(PlaybackStateCompat.STATE_PLAYING);
        } else {
            load(item);
        }
    }

    /**
     * Starts the song: its cover and its stream address from the server. Its metadata is published
     * once the player knows the song's length, which the player screen's seekbar needs.
     */
    private void load(MediaBrowserCompat.MediaItem item) {
        service.current = item;
        // Cleared before reset, so pause, seek, stop and setState stay off the player until
        // onPrepared.
        service.prepared = false;
        pausePending = false;
        MediaService.getMediaPlayer().reset();
        MediaDescriptionCompat description = item.getDescription();
        service.metadata = new MediaMetadataCompat.Builder()
                .putText(MediaService.KEY_TITLE, description.getTitle())
                .putText(MediaService.KEY_SUBTITLE, description.getSubtitle())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId())
                .build();
        service.setState(PlaybackStateCompat.STATE_BUFFERING);
        if (description.getIconUri() != null) {
            Glide.with(service).asBitmap().load(description.getIconUri()).into(new BitmapTarget(this));
        }
        HttpRequest request = new HttpRequest();
        // The song's media id is appended to a fixed base address.
        request.url = PlaybackTask.decryptString("") + description.getMediaId();
        request.build().enqueue(new PlaybackTask(0));
    }

    @Override
    public void onPause() {
        pausePending = true;
        // Only a prepared, playing player is paused; the state is still published as paused.
        if (service.prepared && MediaService.getMediaPlayer().isPlaying()) {
            MediaService.getMediaPlayer().pause();
        }
        service.setState(PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void onSkipToNext() {
        skip(1);
    }

    @Override
    public void onSkipToPrevious() {
        skip(-1);
    }

    private void skip(int step) {
        int size = PlaylistManager.getInstance().queue.size();
        if (size == 0) {
            return;
        }
        // Adding size keeps the dividend non-negative: with 5 songs, index 0 and step -1 give (0 -
        // 1 + 5) % 5 = 4, and index 4 with step 1 gives 0.
        PlaylistManager.getInstance().currentIndex = (PlaylistManager.getInstance().currentIndex + step + size) % size;
        load(PlaylistManager.getInstance().queue.get(PlaylistManager.getInstance().currentIndex));
    }

    @Override
    public void onSeekTo(long pos) {
        if (!service.prepared) {
            return;
        }
        MediaService.getMediaPlayer().seekTo((int) pos);
        service.setState(MediaService.getMediaPlayer().isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public void onStop() {
        if (service.prepared) {
            MediaService.getMediaPlayer().stop();
        }
        service.prepared = false;
        service.setState(PlaybackStateCompat.STATE_STOPPED);
        service.stopSelf();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        service.prepared = true;
        if (!pausePending) {
            mp.start();
        }
        // Built from the earlier metadata, so a cover already added by updateCover is kept
        // alongside the duration.
        service.metadata = new MediaMetadataCompat.Builder(service.metadata)
                .putLong(MediaService.KEY_DURATION, mp.getDuration())
                .build();
        service.session.setMetadata(service.metadata);
        service.setState(pausePending ? PlaybackStateCompat.STATE_PAUSED : PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onSkipToNext();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        service.prepared = false;
        service.setState(PlaybackStateCompat.STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and skip to the next song.
        return true;
    }
}
