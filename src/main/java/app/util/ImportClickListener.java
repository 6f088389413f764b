/*
 * Dialog click handler that reads the checked row of the list dialog, maps it to a quality id, and
 * sends a request carrying that id. The answer goes to a DownloadCallback built from the song,
 * context, track and view.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.List;

import http.HttpRequest;

/**
 * The quality picker's confirm button: asks for the download of the song in the checked quality
 * (while the loading dialog shows) and hands the answer to {@link DownloadCallback}.
 */
public final class ImportClickListener implements DialogInterface.OnClickListener {
    public final TranslationDialogCallback callback;
    public final Context context;
    public final List<String> qualityIds;
    public final HashMap track;
    public final HashMap song;
    public final View view;

    public ImportClickListener(TranslationDialogCallback callback, Context context, List<String> qualityIds, HashMap track, HashMap song, View view) {
        this.callback = callback;
        this.context = context;
        this.qualityIds = qualityIds;
        this.track = track;
        this.song = song;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int index = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        // getCheckedItemPosition gives -1 when nothing is checked; that, or any row past the end
        // of the id list, ends the click with no request.
        if (index < 0 || index >= qualityIds.size()) {
            return;
        }
        // The request comes from a helper given the context, and its url and parameter name are
        // decoded by TranslationDialogCallback.hexToText.
        HttpRequest request = androidx.activity.result.ufeb5ufeb1ufeedu639.ﺹﻅﻍز(context);
        request.url = TranslationDialogCallback.hexToText("");
        request.addParam(TranslationDialogCallback.hexToText(""), qualityIds.get(index));
        request.getCall().enqueue(new DownloadCallback(song, context, track, view));
    }
}
