package androidx.collection;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** The app's outlined step before a layout change: the change is animated. */
public final class ufeddu628u640u642_2 {
    public static void ﺹﻅﻍز(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
