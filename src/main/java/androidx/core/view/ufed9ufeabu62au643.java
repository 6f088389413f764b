package androidx.core.view;

import android.webkit.WebView;

import com.app.heitao2026613.BrowserActivity;

/** Runs the browser's (hidden) script on the finished page. */
public final class ufed9ufeabu62au643 implements Runnable {
    public final int kind;
    public final Object owner;

    public ufed9ufeabu62au643(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        ((WebView) owner).evaluateJavascript(BrowserActivity.stringDecrypt("", 0), null);
    }
}
