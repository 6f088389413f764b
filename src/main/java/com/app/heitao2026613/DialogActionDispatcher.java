/*
 * Expects target to be the selection object, which holds the owning activity, the offered links
 * and the picked position, and extra to be the dialog. It works out the file name before starting
 * the download, and closes the dialog only after the task is created.
 */
package com.app.heitao2026613;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.arialyy.aria.core.Aria;

import app.util.FileUtils;

/**
 * Download-dialog button of AppDetailsActivity: downloads the chosen link with Aria into the app's
 * folder, closes the dialog and opens the download list.
 */
public final class DialogActionDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DialogActionDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        AppDetailsActivity$1 selection = (AppDetailsActivity$1) target;
        AppDetailsActivity activity = selection.this$0;
        // A position outside val$values throws here, before any download starts.
        String url = selection.val$values[selection.val$position];
        // A link with no path segments gives null. The file is then named by the current time in
        // milliseconds plus .apk.
        String name = Uri.parse(url).getLastPathSegment();
        String folder = FileUtils.getExternalStoragePath() + "/" + activity.getString(R.string.app_name) + "/";
        // The folder is created first so that Aria has a directory to write into.
        FileUtils.makeDirectories(folder);
        Aria.download(activity.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy()
                .setFilePath(folder + (name == null ? System.currentTimeMillis() + ".apk" : name)).create();
        ((Dialog) extra).dismiss();
        activity.startActivity(new Intent(activity.context, DownActivity.class));
    }
}
