/*
 * start() builds a fresh hidden WebView, watches each resource it requests, and arms a timeout on
 * handler. The first media request or the timeout calls finish, which destroys the WebView and
 * tells listener. Set handler, listener, url and timeout before start; userAgent applies to every
 * sniffer.
 */
package parser;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page sniffer: loads {@link #url} in a WebView that is never shown and reports the first media
 * address (.m3u8 or .mp4) the page requests, or a failure when none comes within {@link #timeout}
 * milliseconds. Results are delivered on {@link #handler}.
 */
public class SongMapType {
    public static SongMapType instance;
    public static String userAgent;
    public long timeout;
    public SongListType listener;
    public Handler handler;
    public String url;
    private final Activity activity;
    private WebView webView;
    /**
     * Lets finish act once per start, though several media hits and the timeout may all be queued.
     */
    private boolean done;

    public SongMapType(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        done = false;
        if (webView != null) webView.destroy();
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null) settings.setUserAgentString(userAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String address = request.getUrl().toString();
                // Requests arrive off the main thread, so the hit is posted to handler. The view
                // check drops hits from a WebView that start has since replaced; returning null
                // loads the resource as usual.
                if (isMedia(address)) handler.post(() -> {
                    if (view == webView) finish(address);
                });
                return null;
            }
        });
        // Ties this timeout to this load's WebView, so a timeout from an earlier start cannot end
        // a later load.
        WebView page = webView;
        handler.postDelayed(() -> {
            if (page == webView) finish(null);
        }, timeout);
        webView.loadUrl(url);
    }

    public static boolean isMedia(String address) {
        String path = address.toLowerCase().split("\\?")[0];
        return path.endsWith(".m3u8") || path.endsWith(".mp4");
    }

    private void finish(String media) {
        if (done) return;
        done = true;
        handler.removeCallbacksAndMessages(null);
        webView.stopLoading();
        webView.destroy();
        webView = null;
        if (media != null) listener.onSuccess(new SongListTypeToken(media));
        else listener.onFailure();
    }

    /** Receives the sniffer's result. */
    public interface SongListType {
        void onSuccess(SongListTypeToken result);

        void onFailure();
    }
}
