package androidx.lifecycle;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import com.app.heitao2026613.R;
import com.app.heitao2026613.ShortVideoLoadCallback;
import com.app.heitao2026613.ShortVideoLoadListener;
import com.app.heitao2026613.tools.ExtractAudioActivity;
import com.app.heitao2026613.tools.MediaScanListener;
import com.app.heitao2026613.tools.PictureBlurActivity;
import com.app.heitao2026613.tools.PictureHideActivity;
import com.app.heitao2026613.tools.PictureHideActivity$1;
import com.app.heitao2026613.tools.PictureHideHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.floating.FloatUtils;
import app.util.UiUtils;
import http.HttpRequest;

/**
 * Runnable whose kind picks the work: 1 requests one part of a short-video share text, 3 scans
 * the extracted audio file, 4 shows where the blurred picture was saved, 5 makes a hidden picture
 * (the worker of PictureHideActivity's task) and saves it.
 */
public final class MediaTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public MediaTaskRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                String part = (String) arg;
                HttpRequest request = new HttpRequest();
                request.url = FloatUtils.findFirstMatch(ShortVideoLoadListener.decryptString("") + part.replace(ShortVideoLoadListener.decryptString(""), ""));
                request.execute().enqueue(new ShortVideoLoadCallback((ShortVideoLoadListener) owner, part));
                return;
            }
            case 3:
                ExtractAudioActivity.scanExtractedFile((ExtractAudioActivity) owner, (String) arg);
                return;
            case 5: {
                // Off the main thread: arg is the picture hidden in the screen's first one. The made
                // picture is shown, saved to the app's folder and scanned; the scan ends the job.
                PictureHideActivity$1 task = (PictureHideActivity$1) owner;
                PictureHideActivity activity = task.this$0;
                Bitmap result = PictureHideActivity.combine((Bitmap) arg, task);
                activity.runOnUiThread(() -> {
                    PictureHideActivity.setY(activity, true);
                    activity.binding.img.setImageBitmap(result);
                });
                String path = UiUtils.saveBitmap(result, "/" + activity.getString(R.string.app_name) + "/",
                        new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png");
                if (path == null) {
                    activity.runOnUiThread(() -> UiUtils.currentDialog.dismiss());
                    return;
                }
                MediaScannerConnection.scanFile(activity.context, new String[]{path}, null,
                        new MediaScanListener(new PictureHideHolder(activity), path, 1));
                return;
            }
            default:
                PictureBlurActivity.showSavedPath((PictureBlurActivity) owner, (String) arg);
        }
    }
}
