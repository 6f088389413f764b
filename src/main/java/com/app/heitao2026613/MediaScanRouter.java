/*
 * Receives the media scanner's completion callback and hands it to one of four activities. It
 * passes both the path given at construction and the path and Uri the scanner reports.
 */
package com.app.heitao2026613;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.heitao2026613.base.BaseActivity;
import com.app.heitao2026613.tools.IconSearchActivity;
import com.app.heitao2026613.tools.PictureColorMakeActivity;
import com.app.heitao2026613.tools.PictureGreyActivity;

public final class MediaScanRouter implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;
    public final BaseActivity activity;
    public final String path;

    public MediaScanRouter(BaseActivity activity, String path, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onScanCompleted(String scanPath, Uri uri) {
        // Kinds 0, 1 and 2 pick the BuyerWeifareActivity, IconSearchActivity and
        // PictureColorMakeActivity handlers, and every other kind falls to PictureGreyActivity.
        // The activity passed in must match its kind, or the cast fails.
        switch (kind) {
            case 0:
                ((BuyerWeifareActivity) activity).onImageSaved(path, scanPath, uri);
                return;
            case 1:
                IconSearchActivity.onScanCompleted((IconSearchActivity) activity, path, scanPath, uri);
                return;
            case 2:
                ((PictureColorMakeActivity) activity).onFileSaved(path, scanPath, uri);
                return;
            default:
                ((PictureGreyActivity) activity).onFileSaved(path, scanPath, uri);
        }
    }
}
