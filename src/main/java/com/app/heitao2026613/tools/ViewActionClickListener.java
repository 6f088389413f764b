package com.app.heitao2026613.tools;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.app.heitao2026613.DownActivity;
import com.app.heitao2026613.movie.activity.MovieSearchActivity;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The target's type depends on the action, so each case casts it; a mismatched pair throws
        // ClassCastException.
        switch (this.action) {
            case 0:
                WallpaperTwoActivity.onBackClicked((WallpaperTwoActivity) this.target, view);
                return;
            case 1:
                // Toggles password visibility while keeping the cursor position.
                widget.DictionaryActivityHolder holder = (widget.DictionaryActivityHolder) this.target;
                // Without an edit text the whole toggle, including refresh, is skipped.
                if (holder.editText != null) {
                    // Read before swapping the transformation method, since changing it can move
                    // the cursor.
                    int cursorPosition = holder.editText.getSelectionEnd();
                    if (holder.editText != null && holder.editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        holder.editText.setTransformationMethod(null);
                    } else {
                        holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so only a real
                    // position is restored.
                    if (cursorPosition >= 0) {
                        holder.editText.setSelection(cursorPosition);
                    }
                    holder.refresh();
                }
                return;
            case 2:
                MovieSearchActivity.onSearchClick((MovieSearchActivity) this.target, view);
                return;
            // Any action other than 0 to 2 treats the target as a Context and passes it along with
            // DownActivity.class.
            default:
                android.support.v4.media.ufeb5ufeb1ufeedu639.غﻝزث((Context) this.target, DownActivity.class);
                return;
        }
    }
}
