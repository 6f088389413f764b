package androidx.collection;

import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

/** The app's outlined step before a layout change: the change is animated. */
public final class LayoutTransitionHelper {
    public static void beginAutoTransition(ViewGroup root) {
        TransitionManager.beginDelayedTransition(root, new AutoTransition());
    }
}
