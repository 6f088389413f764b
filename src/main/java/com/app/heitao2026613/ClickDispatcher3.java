/*
 * Sends a click to one handler chosen by kind. The handlers cover the back buttons of several
 * screens, a VideoParseActivity handler, the save buttons of the blur and watermark tools, and
 * copying a parsed short video's address. Each case casts target to its own type, so a listener
 * built with a target of the wrong type throws ClassCastException only when clicked.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.heitao2026613.tools.HistoryActivity;
import com.app.heitao2026613.tools.PictureBlurActivity;
import com.app.heitao2026613.tools.PictureWaterActivity;
import com.app.heitao2026613.tools.RubbishActivity;

/**
 * One click listener shared by several screens; kind picks the handler and target must be the type
 * that case casts it to.
 */
public final class ClickDispatcher3 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher3(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind without its own case, that is, anything but 0, 1, 5, 8, 12, 15 and 19, falls to
        // the garbage-sorting back handler.
        switch (kind) {
            case 0:
                AppDetailsActivity.onBackClick((AppDetailsActivity) target, view);
                return;
            case 1:
                AtlasActivity.onBackClick((AtlasActivity) target, view);
                return;
            // Here target is a ShortVideoDownloadCallback, not an activity. Its owner's activity
            // supplies the clipboard service, the address and the toast context.
            case 5: {
                // Copies the parsed short video's address.
                ShortVideoActivity activity = ((ShortVideoDownloadCallback) target).owner.activity;
                ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("url", ShortVideoActivity.videoUrlOf(activity)));
                Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show();
                return;
            }
            case 8:
                VideoParseActivity.dispatchInitActivity4((VideoParseActivity) target, view);
                return;
            case 12:
                HistoryActivity.onBackClicked((HistoryActivity) target, view);
                return;
            case 15:
                PictureBlurActivity.onSaveClick((PictureBlurActivity) target, view);
                return;
            case 19:
                PictureWaterActivity.dispatchSaveClick((PictureWaterActivity) target, view);
                return;
            default:
                RubbishActivity.dispatchBackClick((RubbishActivity) target, view);
                return;
        }
    }
}
