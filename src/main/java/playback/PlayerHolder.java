package playback;

import android.view.View;

/**
 * The player a screen shares while it is shown, with the view callbacks it has posted. A screen
 * that goes away releases it through {@link #instance}; nothing is held until a player is set.
 */
public final class PlayerHolder {
    public static PlayerHolder instance;

    public Engine engine;
    public Object owner;
    public Object listener;
    public Object callback;
    public PendingTask pendingTask;
    public UpdateTask updateTask;
    public View view;
    public Object host;
    public Object container;

    /** The player itself. */
    public interface Engine {
        void destroy();
    }

    /** A callback posted to the view until the player is ready. */
    public abstract static class PendingTask implements Runnable {
    }

    /** A callback posted to the view while the player updates it. */
    public abstract static class UpdateTask implements Runnable {
    }
}
