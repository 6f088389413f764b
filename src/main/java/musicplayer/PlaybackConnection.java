package musicplayer;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.app.heitao2026613.music.notification.MediaService;

/**
 * The app's link to the media service: a media browser connected to {@link MediaService} and the
 * controller of the service's session once it is connected.
 */
public final class PlaybackConnection {
    private static final PlaybackConnection INSTANCE = new PlaybackConnection();

    public MediaBrowserCompat browser;
    public MediaControllerCompat controller;

    private PlaybackConnection() {
    }

    public static PlaybackConnection getInstance() {
        return INSTANCE;
    }

    /**
     * Connects to the service. Once connected, the session's controller is kept here with
     * {@code controllerCallback} registered on it, and then {@code callback} is told.
     */
    public void connect(Context context, MediaBrowserCompat.ConnectionCallback callback, MediaControllerCompat.Callback controllerCallback) {
        disconnect(controllerCallback);
        browser = new MediaBrowserCompat(context, new ComponentName(context, MediaService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                controller = new MediaControllerCompat(context, browser.getSessionToken());
                controller.registerCallback(controllerCallback);
                callback.onConnected();
                controllerCallback.onMetadataChanged(controller.getMetadata());
                controllerCallback.onPlaybackStateChanged(controller.getPlaybackState());
            }

            @Override
            public void onConnectionSuspended() {
                controller = null;
                callback.onConnectionSuspended();
            }

            @Override
            public void onConnectionFailed() {
                callback.onConnectionFailed();
            }
        }, null);
        browser.connect();
    }

    public void disconnect(MediaControllerCompat.Callback controllerCallback) {
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
            controller = null;
        }
        if (browser != null) {
            browser.disconnect();
            browser = null;
        }
    }

    public boolean isConnected() {
        return browser != null && browser.isConnected() && controller != null;
    }
}
