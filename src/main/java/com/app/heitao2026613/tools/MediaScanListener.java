/*
 * Receives the media scanner's completion for a saved file and dispatches on kind to the owning
 * screen, with target cast to the type that kind requires. Two paths are in play: this.path, set
 * at construction, and path, reported by the scanner. Kinds 0 and the default pass both to a
 * static activity handler.
 */
package com.app.heitao2026613.tools;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.app.heitao2026613.ShortVideoTaskRunnable;

import app.util.UiUtils;

public final class MediaScanListener
    implements MediaScannerConnection.OnScanCompletedListener {
  public final Object target;
  public final String path;
  public final int kind;
  public MediaScanListener(Object target, String path, int kind) {
    this.kind = kind;
    this.target = target;
    this.path = path;
  }
  @Override
  public final void onScanCompleted(String path, Uri uri) {
    switch (kind) {
      case 0: {
        ExtractAudioActivity.onExtractSaved((ExtractAudioActivity) target,
            this.path, path, uri);
        break;
      }
      case 1: {
        // Kind 1 broadcasts an intent carrying the scanned uri through the activity's context. It
        // then closes the shared dialog.
        PictureHideHolder holder = (PictureHideHolder) target;
        Intent scanIntent =
            new Intent(PictureHideHolder.decode(
                "0726233f342f24636e2e3338223373662b3e342f28694a212824213725392b2629223e2425392b263830262c20"));
        scanIntent.setData(uri);
        PictureHideActivity activity = holder.activity;
        activity.context.sendBroadcast(scanIntent);
        UiUtils.currentDialog.dismiss();
        // The follow-up task is queued on the UI thread with the constructor's path, not the
        // scanner's, and runs after the dialog is already dismissed.
        activity.runOnUiThread(
            new ShortVideoTaskRunnable(1, holder, this.path));
        break;
      }
      default: {
        PictureWaterActivity.dispatchMediaScanned((PictureWaterActivity) target, this.path,
            path, uri);
        break;
      }
    }
  }
}
