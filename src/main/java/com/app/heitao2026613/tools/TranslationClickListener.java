/*
 * Maps a click to one of two translation-screen actions, chosen by the stored code and run against
 * the stored activity.
 */
package com.app.heitao2026613.tools;

import android.view.View;

public final class TranslationClickListener implements View.OnClickListener {
    public final TranslationActivity activity;
    public final int action;

    public TranslationClickListener(TranslationActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 runs the translate handler, and every other value runs the clear handler.
        switch (this.action) {
            case 0:
                TranslationActivity.onTranslateClick(this.activity, view);
                return;
            default:
                TranslationActivity.onClearClick(this.activity, view);
                return;
        }
    }
}
