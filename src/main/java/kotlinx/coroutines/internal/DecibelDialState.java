package kotlinx.coroutines.internal;

/** The decibel meter's dial state: the level shown and its last step toward the measured one. */
public final class DecibelDialState {
    public static float level;
    public static float step;
}
