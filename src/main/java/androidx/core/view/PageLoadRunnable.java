package androidx.core.view;

import android.webkit.WebView;

import com.app.heitao2026613.BrowserActivity;
import com.app.heitao2026613.movie.activity.MovieActivity;

/**
 * Kind 10 loads the movie screen's pages; any other kind runs the browser's (hidden) script on the
 * finished page.
 */
public final class PageLoadRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public PageLoadRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                MovieActivity.callLoadFragments((MovieActivity) owner);
                break;
            default:
                ((WebView) owner).evaluateJavascript(BrowserActivity.stringDecrypt("", 0), null);
                break;
        }
    }
}
