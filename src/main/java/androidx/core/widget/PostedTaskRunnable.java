/*
 * Runs one job picked by kind, casting owner to the type that kind expects. Kind 2 evaluates a
 * script in the WebView owner with no result callback. Kind 3 builds a request for the listener
 * activity's video address and hands the answer to a ShortVideoDownloadCallback. Any other kind
 * writes the current time to the clock's ticker view.
 */
package androidx.core.widget;

import android.webkit.WebView;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.ShortVideoActivity;
import com.app.heitao2026613.ShortVideoDownloadCallback;
import com.app.heitao2026613.ShortVideoDownloadListener;
import com.app.heitao2026613.tools.ClockActivity$1;

import java.text.SimpleDateFormat;
import java.util.Date;

import http.HttpRequest;

/**
 * Runnable whose kind picks the work: 2 runs the browser's (hidden) script once a page has nearly
 * loaded, 3 requests the short video's address, 4 shows the time on the clock.
 */
public final class PostedTaskRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PostedTaskRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Every kind except 2 and 3 takes the clock branch, so owner must then be a
        // ClockActivity$1; a wrong owner fails with ClassCastException only here.
        switch (kind) {
            case 2:
                ((WebView) owner).evaluateJavascript(BrowserActivity.stringDecrypt("", 0), null);
                return;
            case 3: {
                ShortVideoDownloadListener listener = (ShortVideoDownloadListener) owner;
                HttpRequest request = new HttpRequest();
                request.url = ShortVideoActivity.videoUrlOf(listener.activity);
                request.execute().enqueue(new ShortVideoDownloadCallback(listener));
                return;
            }
            default: {
                ClockActivity$1 task = (ClockActivity$1) owner;
                task.activity.binding.tickerView.setText(new SimpleDateFormat(ClockActivity$1.stringDecrypt("")).format(new Date()));
            }
        }
    }
}
