package kotlinx.coroutines.internal;

/** The decibel meter's dial state: the level shown (ﻝجﻭق) and its last step toward the measured one (فمضﺝ). */
public final class u633u64au642ufec9_2 {
    public static float ﻝجﻭق;
    public static float فمضﺝ;
}
