package androidx.lifecycle;

import com.app.heitao2026613.ShortVideoLoadCallback;
import com.app.heitao2026613.ShortVideoLoadListener;
import com.app.heitao2026613.tools.ExtractAudioActivity;
import com.app.heitao2026613.tools.PictureBlurActivity;

import app.floating.FloatUtils;
import http.HttpRequest;

/**
 * Runnable whose kind picks the work: 1 requests one part of a short-video share text, 3 scans
 * the extracted audio file, 4 shows where the blurred picture was saved.
 */
public final class u628ufe99u630u646_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public u628ufe99u630u646_2(int kind, Object owner, Object arg) {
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
            default:
                PictureBlurActivity.showSavedPath((PictureBlurActivity) owner, (String) arg);
        }
    }
}
