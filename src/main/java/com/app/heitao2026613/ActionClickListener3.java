/*
 * On click, builds the video address from videoUrl, queues an Aria download of it into a
 * time-stamped .mp4, and shows a snackbar that leads to the download list. The address is a
 * decoded prefix plus videoUrl with a decoded substring removed. That string goes through
 * FloatUtils.findFirstMatch, and Aria receives its result. The save folder under external storage
 * is named by one of the activity's string resources.
 */
package com.app.heitao2026613;

import android.content.Intent;
import android.view.View;

import com.app.heitao2026613.databinding.ActivityShortVideoBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.floating.FloatUtils;
import app.util.FileUtils;

/**
 * Download button of a short video parsed by the plain request (kind 1, the one the code creates):
 * Aria downloads it, and a snackbar offers the download list.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final int kind;
    public final ShortVideoLoadCallback callback;
    public final String videoUrl;

    public ActionClickListener3(int kind, ShortVideoLoadCallback callback, String videoUrl) {
        this.kind = kind;
        this.callback = callback;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(View v) {
        // The screen is reached through two links: the callback's owner, then that owner's own
        // owner.
        ShortVideoActivity activity = callback.owner.owner;
        // The file name is the click time formatted as yyyyMMddHHmmss, so two clicks within one
        // second get the same path. ignoreFilePathOccupy lets Aria still create the task in that
        // case.
        Aria.download(activity.context).load(FloatUtils.INSTANCE.findFirstMatch(ShortVideoLoadCallback.decryptString("102d3135") + videoUrl.replace(ShortVideoLoadCallback.decryptString("24"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(FileUtils.getExternalStoragePath() + "/" + activity.getString(2131820600) + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".mp4").create();
        Snackbar snackbar = Snackbar.make(((ActivityShortVideoBinding) activity.binding).getRoot(), "Downloading", Snackbar.LENGTH_LONG);
        // The snackbar action starts DownActivity from the activity's context.
        snackbar.setAction("Downloads", action -> activity.startActivity(new Intent(activity.context, DownActivity.class)));
        snackbar.show();
    }
}
