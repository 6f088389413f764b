/*
 * Handles a dialog button click with one of two actions chosen by dispatchId. Id 0 copies a string
 * to the clipboard and shows a toast; any other value hands the dialog and a map to the movie
 * details screen. Context, dialog and data are kept from construction and cast per branch.
 */
package com.app.heitao2026613;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.heitao2026613.movie.activity.MovieDetailsActivity;

import java.util.HashMap;

// Click listener for dialog buttons; the dispatch id selects which handler runs.
public final class DialogClickListener implements View.OnClickListener {
    public final int dispatchId;
    public final Object context;
    public final AlertDialog dialog;
    public final Object data;

    /**
     * The parameter order differs from the field order, with dispatchId last, so callers pass
     * context, dialog, data and then the id.
     */
    public DialogClickListener(Object context, AlertDialog dialog, Object data, int dispatchId) {
        this.dispatchId = dispatchId;
        this.context = context;
        this.dialog = dialog;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (dispatchId) {
            case 0:
                {
                    VideoParseBrowserActivity activity = (VideoParseBrowserActivity) context;
                    String item = (String) data;
                    // The dialog is dismissed before the clipboard write, so it closes even if
                    // getting the clipboard service fails.
                    dialog.dismiss();
                    // Copies the item's text to the clipboard.
                    ((ClipboardManager) activity.context.getSystemService(VideoParseActivity.stringDecrypt("52474d515a45465b5e", 65)))
                            .setPrimaryClip(ClipData.newPlainText(VideoParseActivity.stringDecrypt("52474d515a45465b5e", 65),
                            item));
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(activity.context, VideoParseActivity.stringDecrypt("d409612025761826503d275d", 65),
                            0).show();
                    return;
                }
            default:
                {
                    MovieDetailsActivity activity = (MovieDetailsActivity) context;
                    HashMap map = (HashMap) data;
                    // This branch does not dismiss the dialog itself; it passes the dialog, map
                    // and view to the activity's handler.
                    MovieDetailsActivity.dispatchPlayVideo(activity, dialog, map, view);
                    return;
                }
        }
    }
}
