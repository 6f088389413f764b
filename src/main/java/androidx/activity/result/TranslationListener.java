package androidx.activity.result;

import app.util.TranslationRequest;

/** Hands a finished translation to the screen that asked for it. */
public final class TranslationListener implements TranslationRequest.TaskListener {
    public final Object owner;

    public TranslationListener(Object owner) {
        this.owner = owner;
    }
}
